/*
 * Click handler for the search start button, which toggles a search between running and paused and
 * decides when to search again. playState 1 with isPlayingFlag set means running and shows the
 * pause icon; playState 2 means paused and shows the play icon. From a pause it rebuilds the SQL
 * filter from the keyword, type and search mode, and resumes if nothing changed; otherwise it runs
 * a fresh search through runSearch.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchButtonClickListener2 implements View.OnClickListener {
	final Show_Search activity;

	SearchButtonClickListener2(Show_Search show_Search) {
		this.activity = show_Search;
	}

	@Override
	public final void onClick(View view) {
		// Focus moves to the start button so that the window token used below comes from it and
		// the soft keyboard closes.
		activity.startButton.setFocusable(true);
		activity.startButton.requestFocus();
		activity.startButton.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// A pending reset drops the state to 0 and resets the count, so the press falls to the
		// final branch and searches from scratch; if isPlayingFlag is still set, nothing further
		// happens.
		if (activity.resetPending) {
			activity.playState = 0;
			Show_Search.resetResultCount(activity);
		}
		if (activity.isPlayingFlag || activity.playState == 2) {
			// A running search is paused without clearing its results.
			if (activity.playState == 1) {
				activity.isPlayingFlag = false;
				activity.playState = 2;
				activity.startButton.setImageResource(R.drawable.s_paly);
				activity.replayRequested = false;
			} else if (activity.playState == 2) {
				activity.codeLoaded = false;
				String sideCond = "";
				String keyword = activity.searchKeyword;
				// Type 3 with search mode 1 or 2 builds a fixed filter even for an empty keyword;
				// any other empty keyword means no filter.
				if (keyword.equals("") && !(activity.typeCode==3 && activity.searchMode>0)) {
					sideCond = "";
				} else if (activity.typeCode==3) {
					if (activity.searchMode==0) {
						sideCond = (new StringBuilder(String.valueOf(sideCond))).
								append(" and (control_model  like '%").
								append(keyword).
								append("%' or brand_ch like  '%").
								append(keyword).append("%' or brand_en like '%").
								append(keyword).append("%'   or  ").
								append(activity.nameColumn).
								append(" like '%").append(keyword).
								append("%') ").toString();					
					} else if (activity.searchMode==1) {
						sideCond = (new StringBuilder(String.valueOf(sideCond))).
								append(" and (").append(activity.brandColumn)
								.append(" like '%电信%' or name_ch like '%电信%' or control_model like '%电信%' or ")
										.append(activity.brandColumn)
										.append(" like '%Telecom%' or ")
										.append(activity.brandColumn)
										.append(" like '%IPTV%') ").toString();
					} else {
						sideCond = (new StringBuilder(String.valueOf(sideCond))).
								append(" and (").append(activity.brandColumn)
								.append(" like '%卫星%' or name_ch like '%户户通%'")
										.append(" or name_ch like '%卫星%' or control_model like '%卫星%'")
										.append(" or ").append(activity.brandColumn)
										.append(" like '%DVB%' or ")
										.append(activity.brandColumn)
										.append(" like '%Satellite%') ").toString();					
					}
				} else {
					sideCond = (new StringBuilder(String.valueOf(sideCond))).
							append(" and (control_model  like '%").
							append(keyword).
							append("%' or brand_ch like  '%").
							append(keyword).append("%' or brand_en like '%").
							append(keyword).append("%'   or  ").
							append(activity.nameColumn).append(" like '%").
							append(keyword).append("%') ").toString();
				}
				// Same filter and type as the last search: resume instead of searching again
				if (sideCond.equals(activity.sqlFilter)
						&& activity.typeCode == activity.typeIndex) {
					activity.isPlayingFlag = true;
					activity.playState = 1;
					activity.startButton.setImageResource(R.drawable.s_pause);
					activity.replayRequested = false;
					return;
				}
				// When the filter or type has changed, the counters go back to zero, the icon
				// returns to play, and runSearch runs; only a non-empty result restarts playback.
				activity.isPlayingFlag = false;
				activity.playState = 0;
				Show_Search.resetResultCount(activity);
				activity.sumCountView.setText(String.valueOf(activity.resultCount));
				activity.curCountView.setText("0");
				activity.startButton.setImageResource(R.drawable.s_paly);
				activity.replayRequested = false;
				Show_Search.logDebug("Test", "Start re search");
				activity.runSearch();
				if (activity.resultCount > 0) {
					activity.startButton.setImageResource(R.drawable.s_pause);
					activity.isPlayingFlag = true;
					activity.playState = 1;
				}
			}
		} else {
			activity.runSearch();
			activity.codeLoaded = false;
			if (activity.resultCount > 0) {
				activity.startButton.setImageResource(R.drawable.s_pause);
				// The loop starts on playState 1, so the flag is set first (else one result ends unsent).
				activity.isPlayingFlag = true;
				activity.playState = 1;
			}
		}
	}
}
