/*
 * Shared set of selected resume ids, kept as String keys of a HashMap with empty values. Adding an
 * id twice keeps one entry, and removing an absent id does nothing.
 */
package com.norvofen.zlh.bean.databean;

import java.util.HashMap;
import java.util.Map;

public class ResumeSelect {
    private static ResumeSelect select;
    private Map<String,String> hMap=new HashMap<>();

    public static ResumeSelect instance(){
        if(select==null){
            select=new ResumeSelect();
        }
        return select;
    }

    public void add(int resume_id){
        hMap.put(String.valueOf(resume_id),"");
    }
    public void remove(int resume_id){
        hMap.remove(String.valueOf(resume_id));
    }

    public boolean hasResumeId(int resume_id){
        return hMap.containsKey(String.valueOf(resume_id));
    }
}
