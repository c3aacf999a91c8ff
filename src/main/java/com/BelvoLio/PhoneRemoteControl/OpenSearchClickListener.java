/*
 * Opens Show_Search with do_type "0" through MainControl's stored application context; the clicked
 * view is not used.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Intent;
import android.view.View;

// 打开搜索页面
final class OpenSearchClickListener implements View.OnClickListener {
    final MainControl control;
    OpenSearchClickListener(MainControl control) {
        this.control=control;
    }
    public final void onClick(View view){
        Intent intent=new Intent(MainControl.appContext,Show_Search.class);
        intent.putExtra("do_type", "0");
        MainControl.appContext.startActivity(intent);
    }
}
