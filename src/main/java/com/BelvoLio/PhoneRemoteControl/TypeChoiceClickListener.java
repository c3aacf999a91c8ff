/*
 * Item handler of the type-11 choice list: it closes the list, keeps the tapped position in
 * resultOffset, shows detail mode 1, then falls back to type 5 and applies it.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class TypeChoiceClickListener implements DialogInterface.OnClickListener {
	final TypeItemClickListener typeListener;

	TypeChoiceClickListener(TypeItemClickListener typeItemListener) {
		this.typeListener = typeItemListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		typeListener.activity.resultOffset = which;
		typeListener.activity.showDeviceDetail(1);
		typeListener.activity.typeCode = 5;
		typeListener.activity.applySelectedType();
	}

}
