/*
 * Binds each message to the string resources for its text and its dialog buttons. MSG entries
 * carry a button label, and MSG200_001 also carries a cancel label. ERR entries carry only the
 * text. The shorter constructors set a missing button id to 0, which means that button is absent.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import com.dradania.babygconnected.ext.R;

public enum SQWMessage {

	MSG200_001(R.string.sqw_message_200_001, R.string.sqw_delete_dialog_action_ok, R.string.sqw_action_cancel),
	MSG300_001(R.string.sqw_message_300_001, R.string.sqw_action_ok),
	ERR200_001(R.string.sqw_error_200_001),
	ERR200_002(R.string.sqw_error_200_002),
	ERR200_003(R.string.sqw_error_200_003),
	ERR400_001(R.string.sqw_error_400_001),
	ERR400_002(R.string.sqw_error_400_002),
	ERR400_003(R.string.sqw_error_400_003),
	ERR400_004(R.string.sqw_error_400_004),
	ERR400_005(R.string.sqw_error_400_005),
	ERR600_001(R.string.sqw_error_600_001),
	ERR600_002(R.string.sqw_error_600_002),
	ERR999_999(R.string.sqw_error_999_999);

	private final int messageId;
	private final int okId;
	private final int cancelId;

	SQWMessage(int messageId) {
		this.messageId = messageId;
		this.okId = 0;
		this.cancelId = 0;
	}

	SQWMessage(int messageId, int okId) {
		this.messageId = messageId;
		this.okId = okId;
		this.cancelId = 0;
	}

	SQWMessage(int messageId, int okId, int cancelId) {
		this.messageId = messageId;
		this.okId = okId;
		this.cancelId = cancelId;
	}

	public int getMessageId() {
		return this.messageId;
	}

	public int getOkId() {
		return this.okId;
	}

	public int getCancelId() {
		return this.cancelId;
	}
}
