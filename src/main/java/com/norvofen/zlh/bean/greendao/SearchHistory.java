package com.norvofen.zlh.bean.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SearchHistory {
    @Id(autoincrement = true)
    private Long id;
    private String word;

    @Generated
    public SearchHistory(Long id, String word) {
        this.id = id;
        this.word = word;
    }

    @Generated
    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
