/*
 * Payment callback: success gets the split, the deal and the txGateway transaction, while failure
 * gets an Error.
 */
package com.brimenia;

public abstract class SplitPayListenerInterface {

	public abstract void success(Split split, Deal myDeal, Transaction txGateway);

	public abstract void failure(Error error);
}
