/*
 * Event names that setEventsOther reports as both event type and location.
 */
package com.xy.httpreq;

public enum Action {
	protocolagree,
	protocolshow,
	application,
	start,
	splash,
	protocol,
	gamemain,
	isbn,
	onelevel,
	isprotocol,
	activity,
	gameactivity,
}
