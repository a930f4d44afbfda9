package com.telriren.android;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Runs one check and hands exactly one DeviceConfig to the request, unless the check asks to stop,
 * in which case nothing is delivered.
 */
public final class ProbeTask implements Runnable {

    public final ConfigStore store;
    public final CheckRequest request;
    public final TaskHolder taskHolder;
    public final ReportCallback2 callback;
    public final ShellState shellState;

    /**
     * The parameter names do not match the fields: reportCallbackArg becomes store and
     * initStateRefArg becomes request.
     */
    public ProbeTask(
            ShellLoaderArg shellLoaderArg,
            ConfigStore reportCallbackArg,
            CheckRequest initStateRefArg,
            TaskHolder taskHolderArg,
            ReportCallback2 reportCallback2Arg
    ) {
        callback = reportCallback2Arg;
        shellState = shellLoaderArg;
        store = reportCallbackArg;
        taskHolder = taskHolderArg;
        request = initStateRefArg;
    }

    @Override
    public final void run() {
        long t0 = SystemClock.elapsedRealtime();
        try {
            TaskResult result = check();
            // When the check asks to stop, no timing is recorded and deliver is never called.
            if (result.shouldStop) {
                return;
            }
            DeviceConfig config = result.result;
            TaskHolder holder = config.taskHolder = taskHolder;
            ((TaskRecorder) holder).record(decodeText("2d273b", 108), t0);
            request.deliver(config);
        } catch (Throwable e) {
            ErrorLogger.log(decodeText("383e2d", 112), e);

            ClientConfig clientConfig = request.config;
            String tCode = String.format(Locale.US, ResultHolder.decodeText("3b7c4242465f5e090250475a5a1b494211", 60), decodeText("3a24223f2c3d243f3877713028392c3279", 117) + e.getMessage());
            String msg = MessageBuilder.build(ContextProvider.get(), clientConfig, 1100, tCode);
            DeviceConfig config = new DeviceConfig(DeviceConfig.decodeText("3f525555545455", 52), msg, "", 0, 1100, tCode, "");
            TaskHolder holder = config.taskHolder = taskHolder;
            ((TaskRecorder) holder).record(decodeText("2d273b", 108), t0);
            request.deliver(config);
        }
    }

    public final TaskResult check() {
        // Publishes the holder on the request before any stage change, so readers can see it
        // early.
        request.taskHolderRef.set(taskHolder);
        ((TaskRecorder) taskHolder).attributes.put(decodeText("2b1805101e1c09", 82), callback.key);

        ReportCallback2 defaultCallback = ReportCallback2.DEFAULT;
        // Only the default callback loads with NONE; any other callback loads with BLOCKED.
        CheckResult value = callback == defaultCallback
                ? CheckResult.NONE
                : CheckResult.BLOCKED;

        request.setStage(Stage.STARTED);

        long t1 = SystemClock.elapsedRealtime();
        ResultHolder holder = shellState.load(request, value);
        // A ready holder skips planning, collection and registration entirely.
        if (holder != null && holder.ready) {
            DeviceConfig config = DeviceConfig.decode(request.config, holder);
            return new TaskResult(false, config);
        }

        ((TaskRecorder) taskHolder).record(decodeText("3e7270766670405b7d7678", 60), t1);

        // The configured mode selects the plan implementation
        int mode = ((DefaultCheckRequest) request).settings.get().mode;
        TaskPlan taskPlan;
        // Only modes 0 and 1 have a plan; any other mode returns code 1001 with the mode number
        // appended.
        if (mode == 0) {
            taskPlan = new PrimaryTaskPlan(taskHolder);
        } else if (mode == 1) {
            taskPlan = new SecondaryTaskPlan(taskHolder);
        } else {
            taskPlan = null;
        }
        if (taskPlan == null) {
            ClientConfig clientConfig = request.config;
            String tMessage = ResultHolder.decodeText("3d647c183664736e6e2f7d1d526827207576736c6e752723716e7862656427277e7a6638", 8) + mode;
            String msg1 = MessageBuilder.build(ContextProvider.get(), clientConfig, 1001, tMessage);
            DeviceConfig config1 = new DeviceConfig(DeviceConfig.decodeText("3f525555545455", 52), msg1, "", 0, 1001, tMessage, "");
            return new TaskResult(false, config1);
        }

        request.setStage(Stage.COLLECTING);

        long t2 = SystemClock.elapsedRealtime();
        // t2 is handed to collect, while t3 times the collect step for the recorder.
        long t3 = SystemClock.elapsedRealtime();

        CollectOutcome info = new CollectOutcome();
        try {
            // Clears the shared static cache before each collection.
            CollectorCache.entries.clear();

            long t31 = SystemClock.elapsedRealtime();
            request.attach(ContextProvider.get());
            ((TaskRecorder) taskPlan.taskHolder).record(TaskPlan.decodeText("0b4f5b4c4f4e43737459505756", 42), t31);

            info.error = taskPlan.collect(request, t2);
            // Only reached when collect returns; a throwing collect records its timing and
            // rethrows.
            request.collectLatch.countDown();
        } catch (Throwable ee) {
            ((TaskRecorder) taskPlan.taskHolder).record(TaskPlan.decodeText("1a2e21222b24351f052a", 80), t3);
            throw ee;
        }

        ((TaskRecorder) taskPlan.taskHolder).record(TaskPlan.decodeText("1a1916151c130228321d", 103), t3);

        ErrorMessages resErrMsg;
        if (!TextUtils.isEmpty(info.error)) {
            resErrMsg = ErrorMessages.format(1001, String.format(Locale.US, ErrorMessages.decodeText("5811096d4311061b1b5a08652a05060f00115240010e030f074c080350", 10), info.error));
        } else {
            boolean earlyExit = false;
            if (callback == defaultCallback) {
                // Under the lock, only one task can move the state from IDLE to RUNNING, and only
                // that task can take the early exit.
                synchronized (request.lock) {
                    if (request.registrationState == RegistrationState.IDLE) {
                        request.registrationState = RegistrationState.RUNNING;
                        // Nothing pending: finish without registering
                        if (request.pending.isEmpty()) {
                            request.stageRef.set(Stage.EARLY_EXIT);
                            earlyExit = true;
                        }
                    }
                }
                if (!earlyExit) {
                    long t01 = SystemClock.elapsedRealtime();
                    // Reloading with BLOCKED replaces the holder that register receives.
                    holder = shellState.load(request, CheckResult.BLOCKED);
                    ((TaskRecorder) taskHolder).record(decodeText("3e3331372731011a3c373968", 125), t01);
                }
            }

            if (earlyExit) {
                resErrMsg = ErrorMessages.format(0, ErrorMessages.decodeText("621919034a4e1c0913131a0b031917", 18));
            } else {
                request.setStage(Stage.REGISTERING);

                Registration registration = taskPlan.register(request, holder);
                if (!TextUtils.isEmpty(registration.error)) {
                    resErrMsg = ErrorMessages.format(1001, String.format(ErrorMessages.decodeText("586f77133d6f7865652476085a6571777d713d3c736061716d6b7d7933732e", 116), registration.error));
                } else if (StatusReader.read(ContextProvider.get()) != -1) {
                    request.setStage(Stage.SUBMITTING);

                    resErrMsg = taskPlan.submit(request, registration.payload);
                    // Completion is marked only when submit returned no response.
                    if (resErrMsg.response == null) {
                        request.completed.set(true);
                    }
                } else {
                    resErrMsg = ErrorMessages.format(1002, ErrorMessages.decodeText("453d07150e0b0f5d5301160b0b4a18783d07150e0b0f5d58170d425701011e131b15181f5d", 26));
                }
            }
        }

        request.resultRef.set(resErrMsg);
        ResultHolder response = resErrMsg.response;
        if (response != null && response.code == 0) {
            String expected = ErrorMessages.decodeText("621c1c064f4b190c16161f0e061c12", 23);
            String message = resErrMsg.response.message;
            // A null message is compared as "", and a match with code 0 stops without delivering.
            if (expected.equals(message == null ? "" : message)) {
                return new TaskResult(true, null);
            }
        }

        DeviceConfig result2 = taskPlan.toConfig(request, resErrMsg);
        return new TaskResult(false, result2);
    }

    public final String compute() {
        return decodeText("1b0f3d3124281b0c3327212b27190935607d293b3d287a7a2835202e2c397c7e312829347a", 98) + callback;
    }

    // Decodes a hex string whose bytes are chained with XOR against the key.
    public static String decodeText(String str, int k) {
        try {
            // An odd trailing character is ignored, so "5f0" decodes one byte.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            int i;
            for (i = 0; i < len; i++) {
                data[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1])));
            }
            // With k = 0, b is 76: "5f" alone gives 0x5f ^ 95 = 0, and each later byte is XORed
            // with the already decoded previous byte and b.
            byte b = (byte) (76 ^ k);
            data[0] = (byte) (data[0] ^ 95);
            for (i = 1; i < len; i++) {
                data[i] = (byte) ((data[i] ^ data[i - 1]) ^ b);
            }
            return new String(data, java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
