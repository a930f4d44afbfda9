package com.telriren.android;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton from getInstance that runs each probe on a single worker thread.
 */
public final class TaskRunner {
	public static volatile TaskRunner self;

	public long lastTime;
	public TaskHelper helper;
	/**
	 * One thread with an unbounded queue: probes run one at a time in submission order, and a full
	 * queue never causes a rejection.
	 */
	public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
			0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
			new TaskPoolSpec(decodeText()));

	public TaskRunner() {
	}

	// Decodes a hex-encoded, XOR-chained string.
	public static String decodeText() {
		try {
			char[] _hex = {'0','9','1','a','1','b','1','a','1','b','3','7','2','e','1','8','1','1'};
			byte[] _arr = new byte[_hex.length / 2];
			for (int i = 0; i < _arr.length; i++) {
					_arr[i] = (byte) ((("0123456789abcdef".indexOf(_hex[2 * i]) << 4) |
						"0123456789abcdef".indexOf(_hex[2 * i + 1])));
			}
			byte k = (byte) (_arr[0] ^ 0x7d);
			_arr[0] = k;
			for (int i = 1; i < _arr.length; i++) {
					k = (byte) (k ^ _arr[i] ^ 0x1c);
					_arr[i] = k;
			}
			return new String(_arr, "UTF-8");
		} catch (Exception ex) { }
		// Reached only when decoding throws.
		return "";
	}

	/**
	 * Each call creates a new helper and listener. Probes are queued in array order, so they also
	 * run in that order.
	 */
	public final void init(Context context) {
		helper = new TaskHelper();
		TaskListener listener = new TaskListener(this);

		Sink[] Sinks = new Sink[] { new SinkImpl1(context, listener),
				new SinkImpl2(context, listener),
				new SinkImpl3(context, listener),
				new SinkImpl4(context, listener),
				new SinkImpl5(context, listener),
				new SinkImpl6(context, listener),
				new SinkImpl7(context, listener),
				new SinkImpl8(context, listener),
				new ProviderCheck(context, listener),
				new SinkImpl10(context, listener),
				new SinkImpl11(context, listener),
				new SinkImpl12(context, listener),
				new SinkImpl13(context, listener),
				new SinkImpl14(context, listener) };

		for (int j = 0; j < Sinks.length; j++) {
			try {
				Sink Sink = Sinks[j];
				Probe task = new Probe(this, Sink);
				executor.submit(task);
			} catch (Exception e) {
				// The first failed submission ends the loop, so the probes after it in the array
				// are never queued.
				break;
			}
		}
	}

	/**
	 * Double-checked locking; the volatile field makes sure other threads see a fully constructed
	 * instance.
	 */
	public static TaskRunner getInstance() {
		if (self == null) {
			synchronized (TaskRunner.class) {
				if (self == null) {
					self = new TaskRunner();
				}
			}
		}
		return self;
	}
}
