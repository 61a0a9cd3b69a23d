/*
 * Stores one chosen option index per question in a shared list sized to json.ContactsTest, then
 * scores them by looking each choice up in json.ContactsTestMark. Entries start at -1, so every
 * question must be answered through setMarks before getTotalMark, or the -1 array index throws.
 */
package com.norvofen.zlh.bean.push;

import com.norvofen.zlh.bean.json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ContactsTestMark {

    private ContactsTestMark(){}
    private static ContactsTestMark mark;
    private static ArrayList<Integer> marks;
    public static ContactsTestMark getInstance(){
        if(mark==null){
            mark=new ContactsTestMark();
            marks=new ArrayList<>();
            for (int i = 0; i < json.ContactsTest.length; i++) {
                marks.add(-1);
            }
        }
        return mark;
    }

    public void setMarks(int totalIndex,int optionIndex) {
        marks.set(totalIndex,optionIndex);
    }

    /**
     * Row i of json.ContactsTestMark scores question i, and the chosen option picks the column.
     * For example, choices [1,0] add ContactsTestMark[0][1] and ContactsTestMark[1][0].
     */
    public int getTotalMark(){
        int total=0;
        int i=0;
        for (Integer mark:marks){
            total+=json.ContactsTestMark[i][mark];
            i++;
        }
        return total;
    }

    public int getOption(int index){
        return marks.get(index);
    }

    public static ArrayList<Integer> getMarks() {
        return marks;
    }

    public static void setMarks(ArrayList<Integer> marks) {
        ContactsTestMark.marks = marks;
    }
    public static ContactsTestMark getMark() {
        return mark;
    }

    public static void setMark(ContactsTestMark mark) {
        ContactsTestMark.mark = mark;
    }

    /**
     * Copies the choices in order into a JSONArray, keeping -1 for any question not yet answered.
     */
    public JSONArray toArray(){
        JSONArray jsonArray=new JSONArray();
        for (int i=0;i<marks.size();i++){
            try {
                jsonArray.put(i,marks.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}
