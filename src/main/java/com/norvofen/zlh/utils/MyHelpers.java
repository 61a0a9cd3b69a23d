package com.norvofen.zlh.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.bean.databean.EnterCert;
import com.norvofen.zlh.bean.databean.PostJob;
import com.norvofen.zlh.bean.parse.MapProcessData;
import com.norvofen.zlh.bean.push.PublishAndDirect;
import com.norvofen.zlh.bean.responsebean.friendAllfriend;
import com.norvofen.zlh.bean.responsebean.nearbypeople;
import com.norvofen.zlh.bean.responsebean.resumeBatch;
import com.norvofen.zlh.databinding.ActivityPublishNewBinding;
import com.norvofen.zlh.databinding.ActivityResumeBaseInfoBinding;
import com.norvofen.zlh.map.ClusterItem;
import com.norvofen.zlh.map.Point;
import com.norvofen.zlh.map.SphericalMercatorProjection;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.custom.input.InputContent;
import com.norvofen.zlh.view.custom.input.InputSelect;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

/**
 * Shared helpers: input checks (returning "ok" or the message to show), the display text of the
 * server's codes, the app's pickers, and map framing.
 * <p>
 * Codes: a résumé stores education, work years, work status, politics and marriage 1-based (the
 * picker index + 1); a job post (PublishNewActivity) stores its experience and education
 * requirement as the 0-based picker index, where 0 means no requirement.
 */
public class MyHelpers {
    /** Résumé education, code 1..6. */
    private static final String[] PERSON_EDUCATION = {"专科", "本科", "硕士", "博士", "博士后", "其它"};
    /** Résumé work years, code = years, 10 = ten or more. */
    private static final String[] PERSON_WORK_YEARS = {"1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年", "10年以上"};
    private static final String[] WORK_STATUS = {"在职", "离职"};
    private static final String[] POLITICAL_STATUS = {"群众", "团员", "党员"};
    private static final String[] MARRIED = {"未婚", "已婚"};
    /** Face score of the archive record, code 1..6. */
    private static final String[] FACE_SCORE = {"颜值气质均一般", "颜值较低，气质还行", "气质还行，颜值一般", "颜值较高，气质一般", "气质佳，颜值一般", "气质佳，颜值高"};
    /** Self-assessed competence, code 1..4. */
    private static final String[] COMPETENCE = {"较弱", "一般", "较强", "很强"};
    /** Job post education requirement, code 0..5. */
    private static final String[] POST_EDUCATION = {"不限", "专科", "本科", "硕士", "博士", "博士后"};
    /** Job post experience requirement, code 0..5. */
    private static final String[] POST_WORK_YEARS = {"不限", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};
    private static final int[] LEVEL_DRAWABLES = {R.drawable.level_1, R.drawable.level_2, R.drawable.level_3,
            R.drawable.level_4, R.drawable.level_5};
    private static final int[] LEVEL_SMALL_DRAWABLES = {R.drawable.level_small_1, R.drawable.level_small_2,
            R.drawable.level_small_3, R.drawable.level_small_4, R.drawable.level_small_5};
    /** Map framing: the people shown must fit in this many pixels. */
    private static final int FIT_PX = 300;

    // ---- numbers and plain text ----

    /** The int in s, 0 when s is empty or not a number. */
    public static int getInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getNoNullString(String s) {
        return s == null ? "" : s;
    }

    /** The name, or the default name when there is none. */
    public static String getName(String name) {
        return TextUtils.isEmpty(name) ? AL.instance().getString(R.string.default_name) : name;
    }

    public static String getPosition(String position) {
        return TextUtils.isEmpty(position) ? "暂无职位" : position;
    }

    public static String getEnterpriseName(String name) {
        return TextUtils.isEmpty(name) ? "暂无公司" : name;
    }

    /** The city without its "市" suffix, e.g. "深圳市" gives "深圳". */
    public static String getCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        return city.length() > 2 && city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** A comment count, capped at "999+". */
    public static String getFeebackNumber(int number) {
        return number > 999 ? "999+" : String.valueOf(Math.max(number, 0));
    }

    /** An unread count for a badge, capped at "99+"; "" when there is none. */
    public static String getTablesMessageNumber(int number) {
        return number <= 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
    }

    /** The praise rating in stars, e.g. 4.5 gives "4.5星". */
    public static String getPraise(float praise) {
        return new DecimalFormat("0.#").format(praise) + "星";
    }

    public static String showRank(int rank) {
        return rank > 0 ? String.valueOf(rank) : "未上榜";
    }

    /** The number with thousands separators; noDecimals false adds two decimals ("12,345.00"). */
    public static String qianweifenge(int number, boolean noDecimals) {
        return new DecimalFormat(noDecimals ? "#,##0" : "#,##0.00").format(number);
    }

    public static String moilbeToStar(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return getNoNullString(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** The ID card number with all but its first 3 and last 4 characters masked. */
    public static String IDToStar(String id) {
        if (id == null || id.length() < 8) {
            return getNoNullString(id);
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 3));
        for (int i = 7; i < id.length(); i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    /** The role name kept in PreferencesUtility for a role code of Constant. */
    public static String getRole(int roleType) {
        switch (roleType) {
            case Constant.HR_ENUM:
                return "hr";
            case Constant.ENTERPISR_ENUM:
                return "enterprise";
            default:
                return "person";
        }
    }

    /** Seconds from now until end, negative once it has passed. end is a unix time in s or ms. */
    public static int getTime(long nowMillis, long end) {
        long endMillis = end < 100000000000L ? end * 1000 : end;
        return (int) ((endMillis - nowMillis) / 1000);
    }

    /** As above, for an end time given as a number or as "yyyy-MM-dd HH:mm:ss"; unreadable is expired. */
    public static int getTime(long nowMillis, String end) {
        if (TextUtils.isEmpty(end)) {
            return 0;
        }
        try {
            return getTime(nowMillis, Long.parseLong(end.trim()));
        } catch (NumberFormatException e) {
            try {
                return getTime(nowMillis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(end).getTime());
            } catch (ParseException e1) {
                return 0;
            }
        }
    }

    /** The résumé id of the given user in the list, 0 when absent. */
    public static int getResumeId(String uid, List<resumeBatch.ResumesBean> list) {
        if (uid != null && list != null) {
            for (resumeBatch.ResumesBean bean : list) {
                if (uid.equals(bean.getUid())) {
                    return bean.getResume_id();
                }
            }
        }
        return 0;
    }

    // ---- code to text ----

    private static String label(String[] labels, int index, String otherwise) {
        return index >= 0 && index < labels.length ? labels[index] : otherwise;
    }

    public static String getEducation(int code) {
        return label(PERSON_EDUCATION, code - 1, "");
    }

    /** A résumé's education as shown to employers. */
    public static String getEducationToEnterpriseShow(int code) {
        return label(PERSON_EDUCATION, code - 1, "学历未填");
    }

    /** A job post's education requirement as its picker shows it. */
    public static String getEducationDirect(int code) {
        return label(POST_EDUCATION, code, "");
    }

    /** A job post's education requirement on cards, e.g. "本科" or "学历不限". */
    public static String getEducationShow(int code) {
        return code > 0 && code < POST_EDUCATION.length ? POST_EDUCATION[code] : "学历不限";
    }

    public static String getEducationShow(String code) {
        return getEducationShow(getInt(code));
    }

    /** Work years of a person, e.g. "3年", "10年以上", or "无经验". */
    public static String getWorkyears(int years) {
        return label(PERSON_WORK_YEARS, Math.min(years, 10) - 1, "无经验");
    }

    /** Work years as the résumé picker shows them; "" when not set. */
    public static String getWorkyearsShow(int years) {
        return label(PERSON_WORK_YEARS, Math.min(years, 10) - 1, "");
    }

    /** Work years in short, e.g. "3年" or "10年+". */
    public static String getWorkyearsSmall(int years) {
        return years >= 10 ? "10年+" : years > 0 ? years + "年" : "无";
    }

    /** A job post's experience requirement as its picker shows it. */
    public static String getWorkyearsEnterprise(int code) {
        return label(POST_WORK_YEARS, code, "");
    }

    /** A job post's experience requirement on cards, e.g. "3-5年" or "经验不限". */
    public static String getWorkyearsEnterpriseShow(int code) {
        return code > 0 && code < POST_WORK_YEARS.length ? POST_WORK_YEARS[code] : "经验不限";
    }

    public static String getWorkyearsEnterpriseShow(String code) {
        return getWorkyearsEnterpriseShow(getInt(code));
    }

    /** 1 女, 2 男. */
    public static String getGender(int code) {
        return code == 1 ? "女" : code == 2 ? "男" : "";
    }

    /** A job post's gender requirement. */
    public static String getGenderShow(int code) {
        return code == 1 || code == 2 ? getGender(code) : "不限";
    }

    public static String getMarried(int code) {
        return label(MARRIED, code - 1, "");
    }

    public static String getMarriedPerson(int code) {
        return label(MARRIED, code - 1, "保密");
    }

    public static String getHeightShow(int height) {
        return height + "cm";
    }

    public static String getPoliticalStatusPerson(int code) {
        return label(POLITICAL_STATUS, code - 1, "保密");
    }

    public static String getPoliticalStatus(int code) {
        return label(POLITICAL_STATUS, code - 1, "");
    }

    public static String getFaceScore(int code) {
        return label(FACE_SCORE, code - 1, "");
    }

    public static String getWork_status(int code) {
        return label(WORK_STATUS, code - 1, "");
    }

    public static String getWork_status_input(int code) {
        return getWork_status(code);
    }

    public static String getWork_status_input(String code) {
        return getWork_status(getInt(code));
    }

    public static String getCoreForce(int code) {
        return label(COMPETENCE, code - 1, "");
    }

    public static String getLeadership(int code) {
        return label(COMPETENCE, code - 1, "");
    }

    public static String getExecutivePower(int code) {
        return label(COMPETENCE, code - 1, "");
    }

    public static String getCollaboration(int code) {
        return label(COMPETENCE, code - 1, "");
    }

    /** Title of the position list filter: 0 all, 1 recruiting, 2 drafts, 3 closed. */
    public static String getMessageTitle(int filter) {
        return label(new String[]{"全部职位", "招聘中", "草稿职位", "已关闭"}, filter, "全部职位");
    }

    /** A direct post's recruit_process: 1 draft, 2 under review, 3 recruiting, 4 closed, 5 expired. */
    public static String getPostStatus2(int process) {
        return label(new String[]{"草稿", "审核中", "招聘中", "已关闭", "已失效"}, process - 1, "");
    }

    /** The big HR level badge, level 1..5; 0 when there is no level. */
    public static int getLevelDrawble(int level) {
        return level > 0 ? LEVEL_DRAWABLES[Math.min(level, LEVEL_DRAWABLES.length) - 1] : 0;
    }

    public static int getLevelSmallDrawble(int level) {
        return level > 0 ? LEVEL_SMALL_DRAWABLES[Math.min(level, LEVEL_SMALL_DRAWABLES.length) - 1] : 0;
    }

    // ---- pickers ----

    private static SinglePicker<String> picker(Activity activity, String[] items) {
        SinglePicker<String> picker = new SinglePicker<>(activity, Arrays.asList(items));
        picker.setCanceledOnTouchOutside(true);
        picker.setCycleDisable(true);
        picker.setSelectedIndex(0);
        return picker;
    }

    /** Job post experience; the picked index is the code. */
    public static SinglePicker<String> getWorkYearsPicker(Activity activity) {
        return picker(activity, POST_WORK_YEARS);
    }

    /** Job post education; the picked index is the code. */
    public static SinglePicker<String> getEducationPicker(Activity activity) {
        return picker(activity, POST_EDUCATION);
    }

    /** Résumé work years; the code is the picked index + 1. */
    public static SinglePicker<String> getPersonWorkYearsPicker(Activity activity) {
        return picker(activity, PERSON_WORK_YEARS);
    }

    /** Résumé education; the code is the picked index + 1. */
    public static SinglePicker<String> getPersonEducationPicker(Activity activity) {
        return picker(activity, PERSON_EDUCATION);
    }

    /** Résumé work status; the code is the picked index + 1. */
    public static SinglePicker<String> getWorkStatusPicker(Activity activity) {
        return picker(activity, WORK_STATUS);
    }

    /** An entry date from today up to a year ahead, starting on today. */
    public static DatePicker getJoinEnterTimePicker(Activity activity) {
        Calendar today = Calendar.getInstance();
        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopPadding(15);
        picker.setRangeStart(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        picker.setRangeEnd(today.get(Calendar.YEAR) + 1, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    // ---- keyboard ----

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard when a touch lands outside the focused text field. */
    public static void swithHideKeyboard(MotionEvent ev, View focused, Activity activity) {
        if (!(focused instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        focused.getGlobalVisibleRect(rect);
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            hideKeyboard(focused);
        }
    }

    // ---- input checks: "ok", or the message to show ----

    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static String login_informtion(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }
        if (!isMobileNO(phone)) {
            return AL.instance().getString(R.string.phone_error);
        }
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        return code.matches("\\d{4,6}") ? "ok" : "验证码格式不正确";
    }

    /** Phone, SMS code, and a 6 to 16 character password typed twice. */
    public static String regist_informtion(String phone, String code, String password, String passwordAgain) {
        String msg = login_informtion(phone, code);
        if (!msg.equals("ok")) {
            return msg;
        }
        if (password == null || password.length() < 6 || password.length() > 16) {
            return "请输入6-16位密码";
        }
        return password.equals(passwordAgain) ? "ok" : "两次输入的密码不一致";
    }

    public static String checkNewRecord(String name, String telephone) {
        if (TextUtils.isEmpty(name)) {
            return "请填写姓名";
        }
        return isMobileNO(telephone) ? "ok" : "请填写正确的手机号";
    }

    /**
     * Checks the résumé's basic information: each missing field is marked on the form, and the
     * first one's message is shown.
     */
    public static String checkNewRecord(NewRecordBean bean, ActivityResumeBaseInfoBinding binding) {
        List<String> missing = new ArrayList<>();
        mark(binding.realName, !TextUtils.isEmpty(bean.getName()), "请填写姓名", missing);
        mark(binding.rlBirth, !TextUtils.isEmpty(NewRecordBean.instance().getBirth()), "请选择出生日期", missing);
        mark(binding.rlHighestEdu, bean.getEducation() > 0, "请选择最高学历", missing);
        mark(binding.rlProcessingYears, bean.getWork_year() > 0, "请选择工作年限", missing);
        mark(binding.rlAddress, !TextUtils.isEmpty(bean.getLive_address()), "请选择现居住地", missing);
        mark(binding.expectPosition, !TextUtils.isEmpty(bean.getExpect_position()), "请填写求职岗位", missing);
        mark(binding.rlWorkType, getInt(bean.getWork_status()) > 0, "请选择求职状态", missing);
        mark(binding.phpne, isMobileNO(bean.getTelephone()), "请填写正确的手机号", missing);
        return result(binding.getRoot().getContext(), missing);
    }

    /** Checks a direct job post before publishing, marking the missing fields on the form. */
    public static String checkPublish(PublishAndDirect publish, ActivityPublishNewBinding binding) {
        List<String> missing = new ArrayList<>();
        mark(binding.rlRealName, !TextUtils.isEmpty(publish.getTitle()), "请填写职位名称", missing);
        mark(binding.rlTrade, !TextUtils.isEmpty(publish.getTrade()), "请选择行业类别", missing);
        mark(binding.rlAddress, !TextUtils.isEmpty(publish.getAddress()), "请选择工作地区", missing);
        mark(binding.rlProcessingYears, publish.getWorkyears() >= 0, "请选择经验要求", missing);
        mark(binding.rlHighestEdu, publish.getEducation() >= 0, "请选择学历要求", missing);
        mark(binding.rlSalary, publish.getMin_salary() > 0 || !TextUtils.isEmpty(publish.getSalary()), "请选择薪资范围", missing);
        if (TextUtils.isEmpty(publish.getDuty()) || publish.getDuty().trim().isEmpty()) {
            missing.add("请填写职位描述");
        }
        return result(binding.getRoot().getContext(), missing);
    }

    private static void mark(View field, boolean filled, String message, List<String> missing) {
        if (field instanceof InputContent) {
            ((InputContent) field).setStatus(filled);
        } else if (field instanceof InputSelect) {
            ((InputSelect) field).setStatus(filled);
        }
        if (!filled) {
            missing.add(message);
        }
    }

    private static String result(Context context, List<String> missing) {
        if (missing.isEmpty()) {
            return "ok";
        }
        Toast.makeText(context, missing.get(0), Toast.LENGTH_SHORT).show();
        return missing.get(0);
    }

    /** Checks the draft in PostJob (old posting flow); shows the first problem as a toast. */
    public static boolean CheckPostInfomation(Activity activity) {
        PostJob post = PostJob.instance();
        String msg = TextUtils.isEmpty(post.title) ? "请填写职位名称"
                : TextUtils.isEmpty(post.province) ? "请选择工作地点"
                : post.req_workyears <= 0 ? "请选择工作年限"
                : post.work_type_index <= 0 ? "请选择在职状态"
                : post.req_nums <= 0 ? "请选择招聘人数"
                : post.year_salary < 0 ? "请填写年薪"
                : TextUtils.isEmpty(post.duty) ? "请填写岗位职责" : null;
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        return msg == null;
    }

    /** Checks the company profile in EnterCert; shows the first problem as a toast. */
    public static boolean checkEnterpriseCert(Activity activity) {
        EnterCert cert = EnterCert.instance();
        String msg = TextUtils.isEmpty(cert.enterprise_logo) ? "请上传企业logo"
                : TextUtils.isEmpty(cert.enterprise_name) ? "请填写企业名称"
                : TextUtils.isEmpty(cert.category) ? "请选择企业性质"
                : TextUtils.isEmpty(cert.employees) ? "请选择企业规模"
                : TextUtils.isEmpty(cert.trade) ? "请选择所属行业"
                : TextUtils.isEmpty(cert.getProvince()) ? "请选择企业地址"
                : TextUtils.isEmpty(cert.enterprise_brife) ? "请填写企业简介" : null;
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        return msg == null;
    }

    /** Real-name certification: name, an 18-character ID number and both ID card photos. */
    public static String authentication(String name, String id, List<String> photos, String frontKey, String backKey) {
        if (TextUtils.isEmpty(name)) {
            return "请输入真实姓名";
        }
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return "请输入正确的身份证号";
        }
        boolean uploaded = !TextUtils.isEmpty(frontKey) && !TextUtils.isEmpty(backKey);
        return uploaded || (photos != null && photos.size() == 2) ? "ok" : "请上传身份证正反面照片";
    }

    /** An interview invitation needs a position, a time, and a note of at most 500 characters. */
    public static String JuageInterView(String position, String time, String note) {
        if (TextUtils.isEmpty(position)) {
            return "请选择面试职位";
        }
        if (TextUtils.isEmpty(time)) {
            return "请选择面试时间";
        }
        if (TextUtils.isEmpty(note) || note.trim().isEmpty()) {
            return "请填写面试说明";
        }
        return note.length() > 500 ? "面试说明不能超过500字" : "ok";
    }

    // ---- map framing ----

    /** Frames the people of the map tab: a tapped cluster alone, or all of them with the user. */
    public static MapProcessData getMapResult(List<nearbypeople.UserListBean> list, boolean cluster) {
        return frame(list, !cluster);
    }

    /** Frames the people of the nearby-people map, as getMapResult does. */
    public static MapProcessData getMapResult2(List<friendAllfriend.UserListBean> list, boolean cluster) {
        return frame(list, !cluster);
    }

    /**
     * The centre of the items' bounds and the closest zoom (3..18) at which the bounds fit in
     * FIT_PX pixels; with withMe, the user's own location is included.
     */
    private static MapProcessData frame(List<? extends ClusterItem> items, boolean withMe) {
        SphericalMercatorProjection projection = new SphericalMercatorProjection(1);
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        List<Point> points = new ArrayList<>();
        for (ClusterItem item : items) {
            points.add(projection.toPoint(item.getPosition()));
        }
        if (withMe || points.isEmpty()) {
            MyLocation me = MyLocation.getInstance();
            points.add(projection.toPoint(new LatLng(me.getmLatitude(), me.getMlongitude())));
        }
        for (Point p : points) {
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        double span = Math.max(maxX - minX, maxY - minY);
        int zoom = span <= 0 ? 18 : (int) Math.floor(Math.log(FIT_PX / (256 * span)) / Math.log(2));
        zoom = Math.max(3, Math.min(18, zoom));
        LatLng centre = projection.toLatLng(new Point((minX + maxX) / 2, (minY + maxY) / 2));
        return new MapProcessData(centre.longitude, centre.latitude, zoom);
    }
}
