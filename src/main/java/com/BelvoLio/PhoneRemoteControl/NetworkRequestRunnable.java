package com.BelvoLio.PhoneRemoteControl;

final class NetworkRequestRunnable implements Runnable
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    NetworkRequestRunnable(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void run()
    {
        Show_Search.logDebug("Test", "is_net_working start");
        // Posts pendingList to the URL in uploadUrl and only logs the reply.
        Show_Search.logDebug("get_result:", HttpUtil.postForm(search.uploadUrl, search.pendingList));
        Show_Search.logDebug("Test", "is_net_working end");
    }

}
