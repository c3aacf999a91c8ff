/*
 * Background loop that steps through searchResults, looks up the IR code of the chosen key for
 * each candidate, and posts message 2 so SearchHandler sends it on the UI thread. Between
 * candidates it waits up to 120 steps of speed milliseconds while isPlayingFlag is set, posting 7
 * midway and 6 at the end. Other threads steer it through shared fields: isExiting ends it,
 * playState and isPlayingFlag pause it, replayRequested and indexStep resend or shift the index.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.database.Cursor;
import android.os.Message;

final class SearchLoopRunnable implements Runnable
{
    final com.BelvoLio.PhoneRemoteControl.Show_Search search;

    SearchLoopRunnable(com.BelvoLio.PhoneRemoteControl.Show_Search search)
    {
        this.search = search;
    }

    @Override
    public final void run()
    {
        do
        {
            // Checked once per pass, so a screen that sets it before finish stops the thread only
            // after any wait in progress.
            if (search.isExiting)
                break;
            // Works only while playing (playState 1) with currentIndex at most resultCount + 1, or
            // when a replay is requested through replayRequested.
            if (search.currentIndex <= search.resultCount + 1 && search.playState == 1 || search.replayRequested)
            {
                // The work branch needs currentIndex <= resultCount. With resultCount 10, sending
                // candidate 10 moves the index to 11; this test then picks the idle branch and,
                // with isPlayingFlag still set, posts 4 once, since the flag is cleared with it.
                if (!search.isPlayingFlag && !search.replayRequested || search.currentIndex > search.resultCount)
                {
                    if (search.currentIndex >= search.resultCount && search.isPlayingFlag)
                    {
                        search.isPlayingFlag = false;
                        Message message = new Message();
                        message.what = 4;
                        search.uiHandler.sendMessage(message);
                    }
                } else
                {
                    // On the first working pass, mode 0 gets an empty command and a 500 ms pause
                    // before any candidate.
                    if (search.isFirstRun)
                    {
                        if (search.playMode == 0)
                            Show_Search.sendCommand(search, "");
                        try
                        {
                            Thread.sleep(500L);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        search.isFirstRun = false;
                    }
                    // indexStep is added before the lookup and cleared at the end of the pass; the
                    // sum must lie in 1 to searchResults.length.
                    search.currentIndex += search.indexStep;
                    String defineId = search.searchResults[search.currentIndex - 1].defineId;
                    search.candidateText = (new StringBuilder("\n")).append(search.searchResults[search.currentIndex - 1].name).toString();
                    String noteText = search.searchResults[search.currentIndex - 1].model;
                    if (noteText != null)
                    {
                        String trimmedNote = noteText;
                        // A model of "AB|CD|EFGH" is cut to "AB|CD|EF" and appended as "AB,CD,EF"
                        // after a comma.
                        if (noteText.length() > 8)
                            trimmedNote = noteText.substring(0, 8);
                        String displayNote = trimmedNote.replace("|", ",");
                        search.candidateText = (new StringBuilder(String.valueOf(search.candidateText))).append(",").append(displayNote).toString();
                    }
                    Show_Search.logDebug("Test", (new StringBuilder("test_but_id:")).append(String.valueOf(search.commandIndex)).toString());
                    if (search.typeIndex == 5)
                    {
                        // For typeIndex 5 the model must parse as an integer, or
                        // NumberFormatException ends this thread.
                        int modelId = Integer.valueOf(search.searchResults[search.currentIndex - 1].model).intValue();
                        Show_Search.logDebug("Test", (new StringBuilder("temp_model_id:")).append(String.valueOf(modelId)).toString());
                        search.modelCodes = search.irCodeConverter.buildHexCodes(modelId, search.commandIndex, search.modelOptions);
                        // Only a seven-element result sets currentCode; null or any other length
                        // keeps the previous candidate's code.
                        if (search.modelCodes != null && search.modelCodes.length == 7)
                            search.currentCode = search.modelCodes[0];
                    } else
                    {
                        String args[] = {
                            defineId, String.valueOf(search.commandIndex)
                        };
                        Cursor cursor = search.controlDatabase.rawQuery("select ID,control_ID,code_str,dis_ch,dis_en,note,order_ID,define_ID  from button_data where define_ID = ? and order_ID=?", args);
                        if (cursor.moveToNext())
                        {
                            search.currentCode = cursor.getString(cursor.getColumnIndex("code_str"));
                            // Codes of five characters or fewer, or a null code_str, stay as
                            // stored; no matching row gives an empty string.
                            if (search.currentCode != null && search.currentCode.length() > 5)
                                search.currentCode = CodeEncoder.transformCode(search.currentCode);
                        } else
                        {
                            search.currentCode = "";
                        }
                        cursor.close();
                    }
                    Show_Search.logDebug("Test", (new StringBuilder("cur_test_count:")).append(String.valueOf(search.currentIndex)).toString());
                    Message message = new Message();
                    message.what = 2;
                    search.uiHandler.sendMessage(message);
                    if (!search.replayRequested)
                    {
                        // Waits at most 120 × speed ms, 960 ms at speed 8, leaving early when
                        // isPlayingFlag clears; message 7 follows the 51st sleep, about 408 ms at
                        // speed 8.
                        for(int i = 0; i < 120; i++)
                        {
                            if( search.isPlayingFlag )
                            {
                                try {
                                    Thread.sleep(search.speed);

                                    if(i == 50)
                                    {
                                        message = new Message();
                                        message.what = 7;
                                        search.uiHandler.sendMessage(message);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if(!search.isPlayingFlag)
                                    break;
                            }
                        }
                        search.isPlaying = false;
                    }
                    message = new Message();
                    message.what = 6;
                    search.uiHandler.sendMessage(message);
                    // A pass stopped mid-wait keeps its index, so resuming resends that candidate.
                    if (search.isPlayingFlag && !search.replayRequested)
                        search.currentIndex++;
                    search.indexStep = 0;
                    // Clearing replayRequested makes a replay happen only once.
                    search.replayRequested = false;
                }
            }
        } while (true);
    }

}
