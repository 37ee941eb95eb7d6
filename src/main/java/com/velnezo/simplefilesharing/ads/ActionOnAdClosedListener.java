/*
 * One-method callback whose ActionAfterAd holds the work to run, taking no arguments and returning
 * nothing.
 */
package com.velnezo.simplefilesharing.ads;

public interface ActionOnAdClosedListener {
	void ActionAfterAd();
}
