/*
 * Contract that takes an int or float target, a duration and an end callback, followed by start().
 */
package com.jalrarix.fang100.ui.homepage;

public interface IRiseNumber {

	void setDuration(long duration);

	void setOnEndListener(RiseNumberTextView.EndListener callback);

	void start();

	void withNumber(float number);

	void withNumber(int number);

}
