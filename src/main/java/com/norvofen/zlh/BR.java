/*
 * Fixes the integer id of each bindable name; DataBinderMapper.BR_NAMES lists the same names at
 * the same indexes, so renumbering here means moving the entry there too. Ids are not contiguous:
 * 2, 4, 5, 7 and the other missing values belong to no name in this class and map to null in that
 * table.
 */
package com.norvofen.zlh;

/**
 * Ids of the bindable variables and properties, numbered as the data-binding compiler does
 * (names in alphabetical order, _all = 0). These are the numbers inlined in most shipped bindings
 * and beans. The bindings of activity_change_phone, activity_forget_password, activity_login_new,
 * activity_new_record and fragment_userinfo, with NewRecordBean and hrOrderList, come from a later,
 * larger BR (clickListener 5, viewModel 68) and keep those numbers among themselves.
 */
public class BR {
    /**
     * Id 0 is the wildcard the data-binding runtime uses for a change to every property of an
     * observable at once.
     */
    public static final int _all = 0;
    public static final int address = 1;
    public static final int clickListener = 3;
    public static final int consultYears = 6;
    public static final int duty = 8;
    public static final int education_show = 10;
    public static final int email = 11;
    public static final int mainFragmentModel = 15;
    public static final int mainViewModel = 16;
    public static final int model = 20;
    public static final int name = 21;
    public static final int pasword = 24;
    public static final int phone = 25;
    public static final int registerViewModel = 28;
    public static final int salary = 29;
    public static final int securityCode = 30;
    public static final int securityCodeAgain = 31;
    public static final int sex = 32;
    public static final int status = 34;
    public static final int tellPhone = 37;
    public static final int text = 38;
    public static final int title = 39;
    public static final int trade = 40;
    public static final int view = 41;
    public static final int viewModel = 42;
    public static final int work_fun = 44;
    public static final int workyears_show = 46;
}
