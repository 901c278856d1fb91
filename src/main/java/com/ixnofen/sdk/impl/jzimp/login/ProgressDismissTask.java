/*
 * Dismisses the static login progress dialog, then clears its reference.
 */
package com.ixnofen.sdk.impl.jzimp.login;

final class ProgressDismissTask implements Runnable{

		@Override
		public void run() {
			IxnoFenLoginImp.pd.dismiss();
			IxnoFenLoginImp.pd = null;
		}

	}
