/*
 * Same action as the search button: starts Show_Search with do_type "0" from the application
 * context, ignoring the view.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.view.View;

final class OpenSearchFromMenuClickListener implements View.OnClickListener {
    final MainControl control;
    OpenSearchFromMenuClickListener(MainControl control) {
        this.control=control;
    }
    public void onClick(View view){
        Intent intent=new Intent(MainControl.appContext,Show_Search.class);
        intent.putExtra("do_type", "0");
        MainControl.appContext.startActivity(intent);
    }
}
