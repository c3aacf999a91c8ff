package com.BelvoLio.PhoneRemoteControl;

/**
 * Lifecycle states of the audio recorder, from setup through recording to stopped or failed.
 */
public enum RecordState {
	INITIALIZING, //初始化
	READY, RECORDING, ERROR, STOPPED;
}
