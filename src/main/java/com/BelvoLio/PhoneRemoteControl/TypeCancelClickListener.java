/*
 * Cancel button of the type-11 choice list: nothing is picked, and the type falls back to code 5,
 * which is applied through applySelectedType.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.content.DialogInterface;

final class TypeCancelClickListener implements DialogInterface.OnClickListener {
	final TypeItemClickListener typeListener;

	TypeCancelClickListener(TypeItemClickListener typeItemListener) {
		this.typeListener = typeItemListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		typeListener.activity.typeCode = 5;
		typeListener.activity.applySelectedType();
	}

}
