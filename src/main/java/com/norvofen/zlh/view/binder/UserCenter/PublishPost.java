/*
 * Holds the three counters as strings. The fields are package-private, so PublishPostViewBinder in
 * the same package reads them directly and passes them to setText.
 */
package com.norvofen.zlh.view.binder.UserCenter;

/**
 * Counters of the enterprise center: posts under audit, awaiting payment and awaiting evaluation.
 */
public class PublishPost {
    String auditing;
    String unpay;
    String evaluate;

    public PublishPost(String auditing, String unpay, String evaluate) {
        this.auditing = auditing;
        this.unpay = unpay;
        this.evaluate = evaluate;
    }
}
