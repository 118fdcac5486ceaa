package com.jalrarix.fang100.ui.homepage;

/**
 * The count-up number view; nothing makes one, IRiseNumber names only its EndListener.
 */
public class RiseNumberTextView {

	public interface EndListener {
		void onEndFinish();
	}
}
