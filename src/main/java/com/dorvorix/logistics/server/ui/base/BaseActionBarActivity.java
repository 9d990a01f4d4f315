/*
 * SPBaseActivity variant whose back(View) handler finishes the activity directly.
 */
package com.dorvorix.logistics.server.ui.base;

import android.view.View;

public class BaseActionBarActivity  extends SPBaseActivity {

    @Override
    public void back(View view){
        finish();
    }
}
