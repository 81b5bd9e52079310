/*
 * Screen giving BaseActivity a layout resource id of 0 and analytics tag "InviteUsers".
 */
package si.tellenia.livemining.activities.settings;

import si.tellenia.livemining.activities.BaseActivity;

public class InviteUsersActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected String getAnalyticsTag() {
        return "InviteUsers";
    }

}
