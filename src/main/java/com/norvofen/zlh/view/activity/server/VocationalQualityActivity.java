/*
 * Reuses the whole skills page, changing only the answer type to 1 and the page title.
 */
package com.norvofen.zlh.view.activity.server;

/**
 * The same one-to-three choice as the skills page, for professional quality (answers_type 1).
 */
public class VocationalQualityActivity extends VocationalSkillsActivity {

    @Override
    protected int answersType() {
        return 1;
    }

    @Override
    protected String pageTitle() {
        return "职业素质";
    }
}
