package com.telriren.android;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Base for collectors that reach their data by binding to an Android service; subclasses supply
 * the intent and receive the binder.
 */
public abstract class ServiceBinder extends Sink {

	public ThreadPoolExecutor executor = null;

	public ServiceBinder(Context context, CrashReporter crashReporter) {
		super(context, crashReporter);
	}

	static public String decodeHex() {
		try {
			char[] chars = new char[18];
			chars[0] = '2';
			chars[1] = 'a';
			chars[2] = '2';
			chars[3] = '8';
			chars[4] = '2';
			chars[5] = '9';
			chars[6] = '2';
			chars[7] = '8';
			chars[8] = '2';
			chars[9] = '9';
			chars[10] = '0';
			chars[11] = '5';
			chars[12] = '1';
			chars[13] = 'c';
			chars[14] = '3';
			chars[15] = '0';
			chars[16] = '2';
			chars[17] = 'b';
			byte[] output = new byte[9];
			int n = 0;
			while(true) {
				int length = output.length;
				if(n >= length) {
					break;
				}

				output[n] = ((byte)("0123456789abcdef".indexOf(chars[n * 2]) << 4 | "0123456789abcdef".indexOf(chars[n * 2 + 1])));
				++n;
			}

			// each byte is chained with the previously decoded one
			byte current = (byte)(output[0] ^ 0x5e);
			output[0] = current;
			for(int i = 1; i < output.length; ++i) {
				// Since every output byte folds in all earlier ones, altering a single stored pair
				// changes that character and everything after it.
				current = (byte)(current ^ output[i] ^ 0x2e);
				output[i] = current;
			}

			return new String(output, "UTF-8");
		}
		catch(Exception e) {
			return "";
		}
	}

	@Override
	public final void start(ThreadPoolExecutor executor) {
		// Stored before binding, so the executor is already set when the connection calls back.
		this.executor = executor;
		try {
			Intent intent = this.createIntent();
			ServiceConnectionHandler connection = new ServiceConnectionHandler(this);
			// Flag 1 is BIND_AUTO_CREATE. A false return is reported only when a reporter exists;
			// any throwable is swallowed, so start never throws.
			if(!this.context.bindService(intent, connection, 1)) {
				CrashReporter reporter = this.crashReporter;
				if(reporter != null) {
					reporter.onBindFailed(this);
				}
			}
		}
		catch(Throwable e) {
		}
	}

	public abstract Intent createIntent();

	public abstract void onBound(IBinder binder);
}
