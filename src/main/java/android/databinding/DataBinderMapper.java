/*
 * Translates among three kinds of identifier the data-binding runtime passes around. getLayoutId
 * turns a root-view tag into a layout id, getDataBinder turns a layout id plus its inflated view
 * into a binding, and convertBrIdToString turns a bindable id into its name. The first two must
 * cover the same set of layouts; a layout present in one and absent from the other yields 0 or
 * null at bind time instead of an error. The only state is the constant BR_NAMES table, so an
 * instance can be shared or recreated freely.
 */
package android.databinding;

import android.view.View;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.*;

/**
 * The piece the data-binding compiler generates for the app: layout id to binding class, root tag
 * "layout/<name>_0" to layout id, and BR id to name (see com.norvofen.zlh.BR). DataBindingUtil
 * creates one with new DataBinderMapper().
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;

    /**
     * Indexed by bindable id: the entry at position i is the name whose BR constant equals i, so
     * index 3 holds "clickListener" because BR.clickListener is 3. Null entries fill the ids BR
     * does not declare, such as 2, 4 and 5. Inserting or removing an entry shifts every later name
     * onto the wrong id, so this table and BR must be edited together.
     */
    private static final String[] BR_NAMES = {
            "_all", "address", null, "clickListener", null, null, "consultYears", null, "duty",
            null, "education_show", "email", null, null, null, "mainFragmentModel",
            "mainViewModel", null, null, null, "model", "name", null, null, "pasword", "phone",
            null, null, "registerViewModel", "salary", "securityCode", "securityCodeAgain",
            "sex", null, "status", null, null, "tellPhone", "text", "title", "trade", "view",
            "viewModel", null, "work_fun", null, "workyears_show"
    };

    public DataBinderMapper() {
    }

    /**
     * Tests layoutId against each known layout in turn and hands the view to that layout's static
     * bind, passing the component through. Layout ids are distinct, so at most one branch can
     * match, and the order of the checks does not change the result.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_binding_mobile) {
            return ActivityBindingMobileBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_change_phone) {
            return ActivityChangePhoneBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_conversation) {
            return ActivityConversationBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_falsh) {
            return ActivityFalshBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_forget_password) {
            return ActivityForgetPasswordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_hrperfect_information) {
            return ActivityHrperfectInformationBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_login) {
            return ActivityLoginBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_login_new) {
            return ActivityLoginNewBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_main) {
            return ActivityMainBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_new_record) {
            return ActivityNewRecordBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_perfect_information) {
            return ActivityPerfectInformationBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_perfect_information_web) {
            return ActivityPerfectInformationWebBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_publish) {
            return ActivityPublishBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_publish_edit) {
            return ActivityPublishEditBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_publish_new) {
            return ActivityPublishNewBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_register) {
            return ActivityRegisterBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_resume_base_info) {
            return ActivityResumeBaseInfoBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.activity_thirdparty_login) {
            return ActivityThirdpartyLoginBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.cardview_main) {
            return CardviewMainBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_list) {
            return FragmentListBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_main) {
            return FragmentMainBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_userinfo) {
            return FragmentUserinfoBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed above; the caller gets null, not an exception, and must
        // check for it.
        return null;
    }

    /** For layouts with a merge root; none of the app's has one. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Always null whatever views or id are given, so a request to bind several root views
        // never yields a binding.
        return null;
    }

    /**
     * Maps a root view's tag to its layout id. The tag is the layout name wrapped as
     * "layout/<name>_0", so "layout/fragment_main_0" gives R.layout.fragment_main.
     * "layout/fragment_main" or any other spelling falls through to 0, which is never a valid
     * resource id.
     */
    public int getLayoutId(String tag) {
        // This guard is needed because a Java switch on a null String throws NullPointerException;
        // a null tag returns 0 just like an unknown one.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_binding_mobile_0":
                return R.layout.activity_binding_mobile;
            case "layout/activity_change_phone_0":
                return R.layout.activity_change_phone;
            case "layout/activity_conversation_0":
                return R.layout.activity_conversation;
            case "layout/activity_falsh_0":
                return R.layout.activity_falsh;
            case "layout/activity_forget_password_0":
                return R.layout.activity_forget_password;
            case "layout/activity_hrperfect_information_0":
                return R.layout.activity_hrperfect_information;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_login_new_0":
                return R.layout.activity_login_new;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_new_record_0":
                return R.layout.activity_new_record;
            case "layout/activity_perfect_information_0":
                return R.layout.activity_perfect_information;
            case "layout/activity_perfect_information_web_0":
                return R.layout.activity_perfect_information_web;
            case "layout/activity_publish_0":
                return R.layout.activity_publish;
            case "layout/activity_publish_edit_0":
                return R.layout.activity_publish_edit;
            case "layout/activity_publish_new_0":
                return R.layout.activity_publish_new;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_resume_base_info_0":
                return R.layout.activity_resume_base_info;
            case "layout/activity_thirdparty_login_0":
                return R.layout.activity_thirdparty_login;
            case "layout/cardview_main_0":
                return R.layout.cardview_main;
            case "layout/fragment_list_0":
                return R.layout.fragment_list;
            case "layout/fragment_main_0":
                return R.layout.fragment_main;
            case "layout/fragment_userinfo_0":
                return R.layout.fragment_userinfo;
        }
        return 0;
    }

    /**
     * The range check comes first so that ids below 0 or past the end of the table return null
     * instead of throwing. Inside the range, gaps return null too: 42 gives "viewModel", 43 gives
     * null and 47 is out of range.
     */
    public String convertBrIdToString(int id) {
        if (id < 0 || id >= BR_NAMES.length) {
            return null;
        }
        return BR_NAMES[id];
    }
}
