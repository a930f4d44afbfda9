/*
 * Packs many unrelated roles into one class, and each role reads the three Object slots as
 * different types. An instance therefore only works with the methods that match the constructor
 * that built it. In the atomic-file role the slots hold the target file, its ".new" write file and
 * its ".bak" backup: openForWrite comes first, then commitWrite or abortWrite, and readAllBytes
 * restores any backup before reading. In the startup role, initializeComponents scans a metadata
 * bundle and initializeComponent builds each class after its dependencies, caching results in a
 * shared map. Other roles forward codec, frame-chain and billing callbacks, build transport
 * requests, sniff stream extractors, compose textures with a GL program, or cache a locale list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Trace;
import android.util.Log;
import android.util.Pair;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.zalriren.lito.R;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds up to three values whose meaning depends on the constructor used; several unrelated
 * helpers (atomic file, startup components, billing callbacks, shader drawing) share it.
 */
public final class SeekCallbacks implements ExceptionEventLogger, EventLoggedListener, CodecFactory, LifecycleListener, FrameListener, BillingClientStateListener, PurchasesResponseListener {
   public static final byte[] EMPTY_BYTES = new byte[0];
   /**
    * Each method casts these slots to the types its own role expects. Calling a method on an
    * instance built for another role fails with ClassCastException, or reads null from a slot that
    * constructor never set.
    */
   public Object first;
   public Object second;
   public Object third;
   /**
    * Monitor for the lazy creation in getInstance, so racing callers create at most one instance.
    */
   public static final Object lock = new Object();
   public static final WorkerPool workerPool = new WorkerPool(9);
   public static final TaskQueue taskQueue = new TaskQueue(0);
   public static final Cache cache = new Cache(4);
   public static final ThreadChecker threadChecker = new ThreadChecker();
   public static final Keymap keymap = new Keymap(14);
   public static final TimeoutAction defaultTimeout = new TimeoutAction(2, -9223372036854775807L);
   public static final TimeoutAction fallbackTimeout = new TimeoutAction(3, -9223372036854775807L);
   public static final Scheduler scheduler = new Scheduler(18);
   /**
    * Volatile so that the unlocked first check in getInstance never sees a half-built object.
    */
   public static volatile SeekCallbacks instance;
   public static volatile SeekCallbacks volatileInstance;
   public static SeekCallbacks lastInstance;
   public static SeekCallbacks backgroundInstance;

   public SeekCallbacks(Object value) {
      this.first = value;
   }

   public SeekCallbacks() {
   }

   /**
    * Rejects a producer that is the consumer itself, since that would feed a stage its own output.
    * The consumer is wrapped in a FrameForwarder that lock, onStart and schedule drive, and the
    * executor is kept for onUpdate.
    */
   public SeekCallbacks(GlContextProvider glContextProvider, ShaderStage producer, ShaderStage consumer, TaskExecutor executor) {
      NodeUtils.checkArgument(producer != consumer, "Creating a self loop in the chain: %s", producer);
      this.first = producer;
      this.second = new FrameForwarder(glContextProvider, consumer, executor);
      this.third = executor;
   }

   public SeekCallbacks(Object value1, Object value2, Object value3) {
      this.first = value1;
      this.second = value2;
      this.third = value3;
   }

   public SeekCallbacks(HashMap map1, HashMap map2, HashMap map3, String name1, String name2, String name3) {
      this.first = map1;
      this.second = map2;
      this.third = map3;
   }

   /**
    * getClass() on each argument throws NullPointerException for null, so neither slot can be
    * stored as null.
    */
   public SeekCallbacks(Context context, ContextBinding binding) {
      context.getClass();
      binding.getClass();
      this.first = context;
      this.second = binding;
   }

   /**
    * Writes go to the ".new" file and the ".bak" file is treated as the last good copy. For
    * example "data.bin" gives "data.bin.new" and "data.bin.bak".
    */
   public SeekCallbacks(File file) {
      this.first = file;
      this.second = new File(file.getPath() + ".new");
      this.third = new File(file.getPath() + ".bak");
   }

   /**
    * Kind 26 sets up the drawFrame role: the context loads shaders, the matrix scratch space goes
    * in the second slot, and the third slot stays null until the program is built. Any other kind,
    * including the 1 used by getInstance, sets up the startup role: a result map, a set of
    * discovered classes and the application context.
    */
   public SeekCallbacks(Context context, int kind) {
      switch (kind) {
         case 26:
            this.first = context;
            this.second = new TransformMatrices();
            return;
         default:
            this.third = context.getApplicationContext();
            this.second = new HashSet<>();
            this.first = new HashMap<>();
            return;
      }
   }

   /**
    * Runs threadChecker.isBackgroundThread through a bound method reference. When the check fails
    * it only writes a debug log entry, and only if that tag is loggable at level 3; it never
    * throws, so the caller keeps running.
    */
   public static final void assertBackgroundThread() {
      if (!(Boolean) new BoundMethodReference(0, threadChecker, ThreadChecker.class, "isBackgroundThread", "isBackgroundThread()Z", 0, 5).invoke()) {
         String message = "Must be called on a background thread, was called on " + Thread.currentThread().getName() + ".";
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
         }
      }
   }

   /**
    * Same pattern as assertBackgroundThread, but it tests isBlockingThread.
    */
   public static final void assertBlockingThread() {
      if (!(Boolean) new BoundMethodReference(0, threadChecker, ThreadChecker.class, "isBlockingThread", "isBlockingThread()Z", 0, 6).invoke()) {
         String message = "Must be called on a blocking thread, was called on " + Thread.currentThread().getName() + ".";
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
         }
      }
   }

   /**
    * Records the id as an empty marker file whose name carries it: the id "abc" gives a file named
    * "aqs.abc", taken from the store for that session. Nothing happens when either id is null, and
    * an IOException is only logged.
    */
   public static void persistSessionId(SessionFileStore store, String sessionId, String aqsSessionId) {
      if (sessionId != null && aqsSessionId != null) {
         try {
            store.getSessionFile(sessionId, "aqs." + aqsSessionId).createNewFile();
         } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
         }
      }
   }

   /**
    * A directory in the target's place is deleted first so it cannot block the rename. Both
    * failures are only logged, so callers go on as if the move had worked.
    */
   public static void moveFile(File source, File target) {
      if (target.isDirectory() && !target.delete()) {
         Log.e("AtomicFile", "Failed to delete file which is a directory " + target);
      }

      if (!source.renameTo(target)) {
         Log.e("AtomicFile", "Failed to rename " + source + " to " + target);
      }
   }

   /**
    * Double-checked locking: the second null test under the lock stops two threads that both
    * passed the first test from each creating an instance.
    */
   public static SeekCallbacks getInstance(Context context) {
      if (SeekCallbacks.instance == null) {
         synchronized (lock) {
            if (SeekCallbacks.instance == null) {
               SeekCallbacks.instance = new SeekCallbacks(context, 1);
            }
         }
      }
      return SeekCallbacks.instance;
   }

   /**
    * Every call stores a fresh PositionedInput in the third slot, which getLastSessionTimestamp
    * reads. Once an extractor has been chosen into the second slot, later calls only swap the
    * input and return, without sniffing again or calling init again.
    */
   public void sniffAndExtract(DataSource2 input, Uri uri, Map map, long j, long j2, ExtractorSink trackOutput) throws UnsupportedStreamException {
      PositionedInput extractorInput = new PositionedInput(input, j, j2);
      this.third = extractorInput;
      if ((StreamExtractor)this.second != null) {
         return;
      }
      StreamExtractor[] createExtractorsForUri = ((ExtractorSource)this.first).createExtractorsForUri(uri, map);
      ListBuilder buildList = ImmutableSeq.builderWithCapacity(createExtractorsForUri.length);
      // With exactly one candidate, it is used without sniffing. With zero candidates the loop
      // does nothing and the "none could read" exception below is thrown with an empty detail
      // list.
      if (createExtractorsForUri.length != 1) {
         StreamExtractor[] extractors = createExtractorsForUri;
         int n = createExtractorsForUri.length;

         // Try each extractor in turn; the first one that recognizes the stream is kept.
         for(int i = 0; i < n; ++i) {
            StreamExtractor extractor = extractors[i];

            label93: {
               boolean positionCheck;
               label97: {
                  try {
                     // Sniffing must only peek. A match selects the extractor, and a miss records
                     // its failure details for the final error message.
                     if (extractor.sniff(extractorInput)) {
                        this.second = extractor;
                        break label93;
                     }

                     buildList.addElement(extractor.getSniffFailureDetails());
                  } catch (EOFException e) {
                     // An EOF during sniffing counts as "not recognized" only if the read position
                     // has not moved from j. If sniffing consumed input and nothing is selected
                     // yet, the state check below throws.
                     if ((StreamExtractor)this.second == null && extractorInput.position != j) {
                        positionCheck = false;
                        break label97;
                     }
                  } catch (Throwable e) {
                     // Any other failure also checks that the input was not consumed, resets the
                     // peek position and propagates unchanged.
                     NodeUtils.checkState((StreamExtractor)this.second != null || extractorInput.position == j);
                     extractorInput.peekPosition = 0;
                     throw e;
                  }

                  positionCheck = (StreamExtractor)this.second != null || extractorInput.position == j;
               }

               NodeUtils.checkState(positionCheck);
               // Every path resets the peek position to 0, so the next extractor, or the one just
               // chosen, sees the stream from its start.
               extractorInput.peekPosition = 0;
               continue;
            }

            extractorInput.peekPosition = 0;
            break;
         }

         // When no candidate matched, the message names them all joined by ", ", for example "None
         // of the available extractors (A, B) could read the stream.", and the collected sniff
         // failure details go with it. uri.getClass() throws on a null uri first.
         if ((StreamExtractor)this.second == null) {
            TextJoiner joiner = new TextJoiner(", ");
            Iterator iterator = DescriptorStringUtils.transform(ImmutableSeq.copyOf(createExtractorsForUri), new ExtractorNameFunction(0)).iterator();
            StringBuilder stringBuilder = new StringBuilder();
            joiner.appendTo(stringBuilder, iterator);
            String message = "None of the available extractors (" + stringBuilder.toString() + ") could read the stream.";
            uri.getClass();
            RegularImmutableSeq failureDetails = buildList.build();
            throw new UnsupportedStreamException(message, failureDetails);
         }
      } else {
         this.second = createExtractorsForUri[0];
      }

      ((StreamExtractor)this.second).init(trackOutput);
   }

   /**
    * True once the second slot holds any object.
    */
   public boolean isExtractorSelected() {
      return (SelectionState)this.second != null;
   }

   /**
    * A surviving backup means a write was interrupted, so the backup first replaces the main file.
    * A ".new" file (second slot) is deleted only when the main file also exists.
    */
   public byte[] readAllBytes() {
      try {
         File backupFile_ = (File)this.second;
         File atomicFile_ = (File)this.first;
         File backupFile = (File)this.third;
         if (backupFile.exists()) {
            moveFile(backupFile, atomicFile_);
         }

         if (backupFile_.exists() && atomicFile_.exists() && !backupFile_.delete()) {
            Log.e("AtomicFile", "Failed to delete outdated new file " + backupFile_);
         }

         FileInputStream stream__ = new FileInputStream(atomicFile_);

         byte[] result;
         try {
            // The buffer starts at the size available() reports and grows whenever available()
            // promises more than the room left. Reading stops when read returns 0 or -1. Example:
            // available() gives 4, 4 bytes are read, then available() gives 6; the room left is 0,
            // so the buffer becomes 10 bytes and the first 4 are copied over.
            byte[] data_ = new byte[stream__.available()];
            int readOffset_ = 0;

            while(true) {
               int readLen_ = stream__.read(data_, readOffset_, data_.length - readOffset_);
               if (readLen_ <= 0) {
                  result = data_;
                  break;
               }

               readOffset_ += readLen_;
               int available = stream__.available();
               if (available > data_.length - readOffset_) {
                  byte[] tmp = new byte[available + readOffset_];
                  System.arraycopy(data_, 0, tmp, 0, readOffset_);
                  data_ = tmp;
               }
            }
         } finally {
            stream__.close();
         }

         return result;
      } catch (Throwable thrown) {
         // Any failure, including IOException, is rethrown as is through rethrow, so the method
         // needs no throws clause.
         throw rethrow(thrown);
      }
   }

   /**
    * The handle must be registered in the first map; an unknown handle makes requireNonNull throw.
    * The reference count is lowered under the entry's own monitor. If the third slot's registry no
    * longer holds an active entry for that key, only the map removal happens.
    */
   public void removeEntry(EntryHandle key) {
      EntryKey k = (EntryKey) ((HashMap) this.first).remove(key);
      Objects.requireNonNull(k);
      RefCountedEntry entry = (RefCountedEntry) ((EntryRegistry)this.third).activeEntries.get(k);
      if (entry != null) {
         synchronized(entry) {
            entry.refCount--;
         }
      }
   }

   /**
    * Builder role: the first slot is the backend name that buildRequest requires. Null is passed
    * on to SwitchHandler.throwNullPointer instead of being stored.
    */
   public void setBackendName(String str) {
      if (str != null) {
         this.first = str;
      } else {
         SwitchHandler.throwNullPointer("Null backendName");
      }
   }

   /**
    * The four setters here and getCurrentConfig and getLastSessionDuration all read or write the
    * drawParams of the PaintDrawScope in the third slot.
    */
   public void setConfig(DrawConfig config) {
      ((PaintDrawScope)this.third).drawParams.config = config;
   }

   /**
    * The third slot holds the current profile, the second holds the cache owning the
    * SharedPreferences, and the first holds the broadcaster. The async flag decides whether the
    * change is also persisted: a profile is saved as JSON, and null removes the saved entry.
    */
   public void setProfile(UserProfile profile, boolean async) {
      UserProfile oldProfile = (UserProfile) this.third;
      this.third = profile;
      if (async) {
         SharedPreferences sharedPreferences = ((ProfileCache) this.second).sharedPreferences;
         if (profile != null) {
            JSONObject jsonObject = new JSONObject();
            try {
               jsonObject.put("id", profile.id);
               jsonObject.put("first_name", profile.firstName);
               jsonObject.put("middle_name", profile.middleName);
               jsonObject.put("last_name", profile.lastName);
               jsonObject.put("name", profile.name);
               Uri uri = profile.linkUri;
               // The link and picture URIs are optional and are written only when present.
               if (uri != null) {
                  jsonObject.put("link_uri", uri.toString());
               }
               Uri uri2 = profile.pictureUri;
               if (uri2 != null) {
                  jsonObject.put("picture_uri", uri2.toString());
               }
            } catch (JSONException e) {
               // If building the JSON fails, nothing is written, so the previously cached profile
               // stays in the preferences.
               jsonObject = null;
            }
            if (jsonObject != null) {
               // SharedPreferences.apply() writes to disk asynchronously, so this call does not
               // block on I/O.
               sharedPreferences.edit().putString("com.facebook.ProfileManager.CachedProfile", jsonObject.toString()).apply();
            }
         } else {
            sharedPreferences.edit().remove("com.facebook.ProfileManager.CachedProfile").apply();
         }
      }

      // Broadcasts only on a real change: null to null or two equal profiles send nothing, while
      // null to a profile, a profile to null, or unequal profiles send both old and new values.
      if (oldProfile == null ? profile != null : !oldProfile.equals(profile)) {
         Intent intent = new Intent("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED");
         intent.putExtra("com.facebook.sdk.EXTRA_OLD_PROFILE", oldProfile);
         intent.putExtra("com.facebook.sdk.EXTRA_NEW_PROFILE", profile);
         ((LocalBroadcaster) this.first).sendBroadcast(intent);
      }
   }

   public void setHandler(DrawHandler handler) {
      ((PaintDrawScope)this.third).drawParams.handler = handler;
   }

   public void setListener(DrawListener listener) {
      ((PaintDrawScope)this.third).drawParams.listener = listener;
   }

   public void setDuration(long duration) {
      ((PaintDrawScope)this.third).drawParams.duration = duration;
   }

   /**
    * Restores an interrupted backup onto the main file, then opens the ".new" file (second slot)
    * for writing. The caller must finish with commitWrite or abortWrite. A missing parent
    * directory is created once and the open is retried; if mkdirs reports false, the file is
    * handed to FileErrors.throwForFile.
    */
   public FileOutputStream openForWrite() throws IOException {
      File backupFile = (File)this.second;
      File backupFile_ = (File)this.third;
      if (backupFile_.exists()) {
         moveFile(backupFile_, (File)this.first);
      }

      try {
         return new FileOutputStream(backupFile);
      } catch (FileNotFoundException e) {
         if (!backupFile.getParentFile().mkdirs()) {
            FileErrors.throwForFile(backupFile, "Failed to create directory for ");
            return null;
         } else {
            try {
               return new FileOutputStream(backupFile);
            } catch (FileNotFoundException e1) {
               throw new IOException("Failed to create new file " + backupFile, e1);
            }
         }
      }
   }

   /**
    * Every call must follow a successful tryBlock. The counter is decremented before the check, so
    * an unbalanced call leaves it negative and then throws.
    */
   public void unblock2() {
      synchronized(this) {
         AtomicInteger counter = (AtomicInteger) this.first;
         counter.decrementAndGet();
         if (counter.get() < 0) {
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
         }
      }
   }

   /**
    * Counts a new block only while the flag in the second slot is false. Returns whether it
    * counted. Holding the monitor keeps this check-and-increment atomic with respect to unblock2.
    */
   public boolean tryBlock() {
      synchronized(this) {
         if (!((AtomicBoolean) this.second).get()) {
            ((AtomicInteger) this.first).incrementAndGet();
            return true;
         }
      }
      return false;
   }

   /**
    * Delegates to the wrapped factory and keeps the encoder's configured format in the second
    * slot; createDecoder keeps its format in the third.
    */
   @Override
   public CodecInstance createEncoder(TrackFormat format, LogSessionId logSessionId) throws CodecCreationException {
      CodecInstance encoder = ((CodecFactory)this.first).createEncoder(format, logSessionId);
      this.second = encoder.getConfiguredFormat();
      return encoder;
   }

   @Override
   public boolean isReady() {
      return ((CodecFactory)this.first).isReady();
   }

   /**
    * Collects the name of each missing required field; the payload in the second slot may be null.
    * With both fields missing, missing becomes " backendName priority" and the error reads
    * "Missing required properties: backendName priority".
    */
   public TransportRequest buildRequest() {
      String missing = "";
      if (this.first == null) {
         missing = "".concat(" backendName");
      }

      if (this.third == null) {
         missing = missing.concat(" priority");
      }

      if (missing.isEmpty()) {
         return new TransportRequest((String) this.first, (byte[]) this.second, (RequestPriority) this.third);
      } else {
         Logger2.throwIllegalState("Missing required properties:".concat(missing));
         return null;
      }
   }

   @Override
   public boolean isEnabled() {
      return ((CodecFactory)this.first).isEnabled();
   }

   @Override
   public CodecInstance createDecoder(TrackFormat format, LogSessionId logSessionId) throws CodecCreationException {
      CodecInstance decoder = ((CodecFactory)this.first).createDecoder(format, logSessionId);
      this.third = decoder.getConfiguredFormat();
      return decoder;
   }

   /**
    * Locks the second slot's object, so only one exception event at a time waits for its callback.
    * The latch goes into the third slot before the event is logged, so a callback that arrives
    * during logEvent still finds it. Waiting is capped at 500 ms, a timeout only warns, and the
    * latch is cleared afterwards.
    */
   @Override
   public void logExceptionEvent(Bundle bundle) {
      synchronized(this.second) {
         ConfigOptions logger = ConfigOptions.DEFAULT;
         logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
         this.third = new CountDownLatch(1);
         ((WindowInsetsHandler) this.first).logEvent(bundle);
         logger.debug("Awaiting app exception callback from Analytics...");

         try {
            if (((CountDownLatch)this.third).await(500L, TimeUnit.MILLISECONDS)) {
               logger.debug("App exception callback received from Analytics listener.");
            } else {
               logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
            }
         } catch (InterruptedException e) {
            Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
         }

         this.third = null;
      }
   }

   /**
    * Only "_ae" events release the latch. Events that arrive while no latch is waiting are
    * ignored.
    */
   @Override
   public void onEventLogged(String str, Bundle bundle) {
      CountDownLatch latch = (CountDownLatch)this.third;
      if (latch != null && "_ae".equals(str)) {
         latch.countDown();
      }

   }

   /**
    * lock, onStart and schedule forward to the FrameForwarder built around the consumer,
    * synchronized on this instance so calls from different threads do not interleave.
    */
   @Override
   public synchronized void lock() {
      ((FrameForwarder) this.second).markReady();
   }

   @Override
   public synchronized void onStart() {
      ((FrameForwarder) this.second).flush();
   }

   /**
    * The frame is not handled on the caller's thread but handed to the executor from the third
    * slot as a ChainTask that carries this instance and the texture.
    */
   @Override
   public void onUpdate(TextureInfo texture) {
      ((TaskExecutor) this.third).submit(new ChainTask(0, this, texture), true);
   }

   /**
    * Metadata keys are class names, and only entries whose value equals the androidx_startup
    * string are considered. Classes that are not StartupComponent are skipped, and an unknown
    * class name fails wrapped in WrappedException. Discovered classes build up in the second slot
    * across calls, and all of them share one in-progress set. A null bundle does nothing.
    */
   public void initializeComponents(Bundle bundle) {
      HashSet discovered = (HashSet) this.second;
      String string = ((Context) this.third).getString(R.string.androidx_startup);
      if (bundle != null) {
         try {
            HashSet<Class<? extends StartupComponent>> components = new HashSet<>();
            for (String key : bundle.keySet()) {
               String value = bundle.getString(key, null);
               if (string.equals(value)) {
                  Class<?> clazz = Class.forName(key);
                  if (StartupComponent.class.isAssignableFrom(clazz)) {
                     Class<? extends StartupComponent> component = clazz.asSubclass(StartupComponent.class);
                     discovered.add(component);
                  }
               }
            }

            for (Class<? extends StartupComponent> component : (HashSet<Class<? extends StartupComponent>>) discovered) {
               initializeComponent(component, components);
            }
         } catch (ClassNotFoundException e) {
            throw new WrappedException(6, e);
         }
      }
   }

   /**
    * The first slot caches each class's created result, so a component is built at most once. The
    * set holds classes currently under construction. In a cycle where A depends on B and B on A,
    * reaching A again throws IllegalStateException, and B's caller wraps it in WrappedException.
    */
   public Object initializeComponent(Class cls, HashSet set) {
      HashMap map = (HashMap) this.first;
      boolean isTracingEnabled = ScopeFactory.isTracingEnabled();
      try {
         if (isTracingEnabled) {
            Trace.beginSection(ScopeFactory.truncateSectionName(cls.getSimpleName()));
         }
         if (set.contains(cls)) {
            throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
         }
         if (!map.containsKey(cls)) {
            set.add(cls);
            try {
               // Components need a no-argument constructor, because reflection creates them that
               // way.
               StartupComponent component = (StartupComponent) ((Class<?>) cls).getDeclaredConstructor(null).newInstance(null);
               List list = component.dependencies();
               if (!list.isEmpty()) {
                  Iterator dependency_ = list.iterator();
                  while (true) {
                     if (!dependency_.hasNext()) {
                        break;
                     }
                     Class cls_ = (Class) dependency_.next();
                     if (!map.containsKey(cls_)) {
                        initializeComponent(cls_, set);
                     }
                  }
               }
               // create runs only after every dependency is in the map, and receives the
               // application context from the third slot.
               Object created = component.create((Context) this.third);
               set.remove(cls);
               map.put(cls, created);
               return created;
            } catch (Throwable e) {
               throw new WrappedException(6, e);
            }
         } else {
            return map.get(cls);
         }
      } finally {
         Trace.endSection();
      }
   }

   /**
    * Marks the gateway's connection flow DISCONNECTED and logs a billing.connection event with
    * outcome "retry".
    */
   @Override
   public void onBillingServiceDisconnected() {
      ConnectionStateFlow stateFlow = ((PlayBillingGateway) this.third).connectionState;
      ConnectionState connectionState = ConnectionState.DISCONNECTED;
      Objects.requireNonNull(stateFlow);
      stateFlow.updateState(null, connectionState);
      Analytics.logEvent((Analytics) this.first, "billing.connection", "retry", "state=DISCONNECTED autoReconnect=true", null, null, 24);
   }

   /**
    * Logs "success" for response code 0 and "failure" otherwise. The continuation is resumed with
    * the raw result either way, but only while it is still active, so a cancelled or already
    * resumed continuation is never resumed again.
    */
   @Override
   public void onBillingSetupFinished(BillingResult setupResult) {
      CancellableContinuation2 continuation = (CancellableContinuation2) this.second;
      Objects.requireNonNull(setupResult);
      Analytics.logEvent((Analytics) this.first, "billing.connection.response", setupResult.getResponseCode() == 0 ? "success" : "failure", "responseCode=" + setupResult.getResponseCode() + " debugMessage=" + setupResult.getDebugMessage() + " continuationActive=" + (continuation.getState() instanceof ActiveState), null, null, 24);
      if (continuation.getState() instanceof ActiveState) {
         OutcomeCompanion companion = Outcome.companion;
         continuation.resumeWith(setupResult);
      }
   }

   @Override
   public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
      CancellableContinuation2 continuation = (CancellableContinuation2) this.third;
      Objects.requireNonNull(billingResult);
      ArrayList logPurchaseHashes = (ArrayList) this.first;
      List flatLogPurchaseHashes = new ArrayList();
      for (Purchase purchase : (List<Purchase>) list) {
         String purchaseToken = purchase.getPurchaseToken();
         AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
         // Each purchase adds its token and, when account identifiers exist, the account id;
         // listOfNotNull drops a missing one. These values go into the first slot's list, which
         // every log call below receives.
         CollectionUtils.addAll(CollectionUtils2.listOfNotNull(new String[] { purchaseToken, accountIdentifiers != null ? accountIdentifiers.getObfuscatedAccountId() : null }), flatLogPurchaseHashes);
      }
      logPurchaseHashes.addAll(flatLogPurchaseHashes);
      Analytics.logEvent((Analytics) this.second, "billing.purchases.response", billingResult.getResponseCode() == 0 ? "success" : "failure", "responseCode=" + billingResult.getResponseCode() + " debugMessage=" + billingResult.getDebugMessage() + " purchaseCount=" + list.size() + " continuationActive=" + (continuation.getState() instanceof ActiveState), null, logPurchaseHashes, 8);
      // Nothing is resumed once the continuation is no longer active. Code 0 resumes with the
      // mapped purchases and logs each one; any other code resumes with a Failure2 wrapping
      // BillingQueryFailure.
      if (continuation.getState() instanceof ActiveState) {
         if (billingResult.getResponseCode() == 0) {
            List purchases = new ArrayList(CollectionSizes.sizeOrDefault(list, 10));
            for (Purchase purchase : (List<Purchase>) list) {
               purchases.add(PlayBillingGateway.mapPurchase(purchase));
            }
            for (ConversationRef2 purchase : (List<ConversationRef2>) purchases) {
               String outcome;
               // State ordinals 0, 1 and 2 map to "pending", "success" and "skipped"; any other
               // ordinal goes to BranchErrors.unexpectedBranch.
               switch (purchase.state.ordinal()) {
                  case 0:
                     outcome = "pending";
                     break;
                  case 1:
                     outcome = "success";
                     break;
                  case 2:
                     outcome = "skipped";
                     break;
                  default:
                     BranchErrors.unexpectedBranch();
                     return;
               }
               Analytics.logEvent((Analytics) this.second, "billing.purchase.recovered", outcome, "productId=" + purchase.productId + " tokenHash=" + DeepLinkValidator.hash(purchase.purchaseToken) + " state=" + purchase.state + " quantity=" + purchase.quantity + " accountHash=" + DeepLinkValidator.hash(purchase.accountId), null, logPurchaseHashes, 8);
            }
            OutcomeCompanion companion = Outcome.companion;
            continuation.resumeWith(purchases);
         } else {
            OutcomeCompanion companion = Outcome.companion;
            continuation.resumeWith(new Failure2(new BillingQueryFailure(billingResult, logPurchaseHashes)));
         }
      }
   }

   /**
    * On the first call the GL program is built from raw shader resources, using the context in the
    * first slot, and kept in the third slot. A resource IOException becomes
    * FrameProcessingException. Each call then binds the output framebuffer, records its size for
    * the scale step, clears it and enables blending for all textures.
    */
   public void drawFrame(RegularImmutableSeq textures, TextureInfo outputConfig) throws FrameProcessingException, GlException {
      TransformMatrices frameHelper = (TransformMatrices)this.second;
      float[] inverseAspectRatioMatrix = (float[])frameHelper.inverseAspectRatioMatrix;
      float[] aspectRatioMatrix = (float[])frameHelper.aspectRatioMatrix;
      float[] inverseAnchorScaleMatrix = (float[])frameHelper.inverseAnchorScaleMatrix;
      float[] anchorTranslationMatrix = (float[])frameHelper.anchorTranslationMatrix;
      float[] translationMatrix = (float[])frameHelper.translationMatrix;
      float[] scaleMatrix = (float[])frameHelper.scaleMatrix;
      float[] rotationMatrix = (float[])frameHelper.rotationMatrix;
      float[] anchorScaleMatrix = (float[])frameHelper.anchorScaleMatrix;
      float[] mTransformationMatrix = (float[])frameHelper.transformationMatrix;
      if ((GlProgram)this.third == null) {
         try {
            GlProgram vcsprogram = new GlProgram(R.raw.vertex_shader_transformation_es2, R.raw.fragment_shader_alpha_scale_es2, (Context)this.first);
            this.third = vcsprogram;
            vcsprogram.setVertexPositions(DescriptorStringUtils.getQuadVertices());
            ((GlProgram)this.third).setMatrixUniform("uTexTransformationMatrix", DescriptorStringUtils.createIdentityMatrix());
         } catch (IOException e90) {
            throw new FrameProcessingException(e90);
         }
      }
      DescriptorStringUtils.focusFramebuffer(outputConfig.fboId, outputConfig.width, outputConfig.height);
      frameHelper.outputSize = new IndexPair(outputConfig.width, outputConfig.height);
      DescriptorStringUtils.clearFocusedBuffers();
      GlProgram vcsprogram = (GlProgram)this.third;
      vcsprogram.getClass();
      GLES20.glUseProgram(vcsprogram.programId);
      DescriptorStringUtils.checkGlError();
      GLES20.glEnable(3042);
      GLES20.glBlendFuncSeparate(770, 771, 1, 771);
      DescriptorStringUtils.checkGlError();
      // Draw from the last texture to the first so that earlier ones end up on top.
      int i2 = textures.size - 1;
      while (i2 >= 0) {
         FrameInput texture = (FrameInput)textures.get(i2);
         vcsprogram = (GlProgram)this.third;
         vcsprogram.getClass();
         TextureInfo inputTexture = texture.textureInfo;
         vcsprogram.setSamplerUniform(inputTexture.texId, 0, "uTexSampler");
         IndexPair frameBufferSize = new IndexPair(inputTexture.width, inputTexture.height);
         // All scratch matrices in the second slot are reset for each texture, so no transform
         // carries over from the previous one.
         Matrix.setIdentityM(scaleMatrix, 0);
         Matrix.setIdentityM(translationMatrix, 0);
         Matrix.setIdentityM(anchorTranslationMatrix, 0);
         Matrix.setIdentityM(anchorScaleMatrix, 0);
         Matrix.setIdentityM(inverseAnchorScaleMatrix, 0);
         Matrix.setIdentityM(rotationMatrix, 0);
         Matrix.setIdentityM(aspectRatioMatrix, 0);
         Matrix.setIdentityM(inverseAspectRatioMatrix, 0);
         Matrix.setIdentityM(mTransformationMatrix, 0);
         Pair pair = TransformDefaults.translation;
         Matrix.translateM(translationMatrix, 0, (float) pair.first, (float) pair.second, 0.0F);
         Objects.requireNonNull((IndexPair) frameHelper.outputSize);
         // Sizes are held as floats so the ratios are not integer divisions. A 1280x720 texture on
         // a 1920x1080 output scales by 0.667 on both axes instead of 0.
         float frameWidth = frameBufferSize.first;
         IndexPair outputSize = (IndexPair) frameHelper.outputSize;
         float frameHeight = frameBufferSize.second;
         Matrix.scaleM(scaleMatrix, 0, frameWidth / outputSize.first, frameHeight / outputSize.second, 1.0F);
         pair = TransformDefaults.scale;
         Matrix.scaleM(anchorScaleMatrix, 0, (float) pair.first, (float) pair.second, 1.0F);
         Matrix.invertM(inverseAnchorScaleMatrix, 0, anchorScaleMatrix, 0);
         pair = TransformDefaults.anchor;
         float vertexTransformationMatrixArray[] = anchorTranslationMatrix;
         float width = (float)pair.first;
         float height = (float)pair.second;
         // The anchor translation moves by the negated anchor; an anchor of (0.5, 0.25) gives a
         // shift of (-0.5, -0.25).
         float tx = width * -1.0F;
         float ty = height * -1.0F;
         float tz = 0.0F;
         Matrix.translateM(vertexTransformationMatrixArray, 0, tx, ty, tz);
         Matrix.rotateM(rotationMatrix, 0, 0.0F, 0.0F, 0.0F, 1.0F);
         // The aspect matrix scales x by height over width, for example 720/1280 = 0.5625, and its
         // inverse by 1.778. Because the rotation above is by 0 degrees, aspect × rotation ×
         // inverse aspect in the chain below multiplies out to identity.
         Matrix.scaleM(aspectRatioMatrix, 0, frameHeight / frameWidth, 1.0F, 1.0F);
         Matrix.invertM(inverseAspectRatioMatrix, 0, aspectRatioMatrix, 0);
         // Each step multiplies on the right, giving translation × scale × anchor scale × anchor
         // translation × inverse anchor scale × aspect × rotation × inverse aspect × anchor scale.
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, translationMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, scaleMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, anchorScaleMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, anchorTranslationMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, inverseAnchorScaleMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, aspectRatioMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, rotationMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, inverseAspectRatioMatrix, 0);
         Matrix.multiplyMM(mTransformationMatrix, 0, mTransformationMatrix, 0, anchorScaleMatrix, 0);
         vcsprogram.setMatrixUniform("uTransformationMatrix", mTransformationMatrix);
         // The alpha scale is fixed at 1.0 for every texture, and each texture is drawn as 4
         // vertices.
         vcsprogram.setFloatUniform("uAlphaScale", 1.0F);
         vcsprogram.bindAttributesAndUniforms();
         GLES20.glDrawArrays(5, 0, 4);
         DescriptorStringUtils.checkGlError();
         --i2;
      }
      // Blending is switched off again after the last texture, so later GL work on this context
      // does not inherit it.
      GLES20.glDisable(3042);
      DescriptorStringUtils.checkGlError();
   }

   /**
    * The stream is synced and closed, with errors only logged, and then the ".new" file is
    * deleted. The main file and any backup stay as they were.
    */
   public void abortWrite(FileOutputStream stream) {
      File newFile = (File)this.second;
      try {
         stream.getFD().sync();
      } catch (IOException iOException) {
         Log.e("AtomicFile", "Failed to sync file output stream");
      }
      try {
         stream.close();
      } catch (IOException iOException) {
         Log.e("AtomicFile", "Failed to close file output stream", iOException);
      }
      if (!newFile.delete()) {
         Log.e("AtomicFile", "Failed to delete new file " + newFile);
      }
   }

   /**
    * Syncing before the rename puts the data on disk before the ".new" file replaces the main
    * file. A sync or close failure is logged but does not stop the rename.
    */
   public void commitWrite(FileOutputStream fileOutputStream) {
      try {
         fileOutputStream.getFD().sync();
      } catch (IOException iOException) {
         Log.e("AtomicFile", "Failed to sync file output stream");
      }
      try {
         fileOutputStream.close();
      } catch (IOException iOException) {
         Log.e("AtomicFile", "Failed to close file output stream", iOException);
      }
      moveFile((File)this.second, (File)this.first);
   }

   @Override
   public synchronized void schedule(TextureInfo texture, long j) {
      ((FrameForwarder) this.second).queueFrame(texture, j);
   }

   /**
    * Returns the main file, not the ".new" or ".bak" companions.
    */
   public File getFile() {
      return (File)this.first;
   }

   public DrawConfig getCurrentConfig() {
      return ((PaintDrawScope)this.third).drawParams.config;
   }

   /**
    * The cache is keyed by the identity of the default LocaleList object. While the default is the
    * same instance, the same wrapper is returned; a new default object causes a rebuild. The third
    * slot's lock keeps the pair in the first and second slots consistent.
    */
   public LocaleList2 getLocaleList() {
      LocaleList list = LocaleList.getDefault();
      LocaleList2 size_;
      synchronized((LocaleLock)this.third) {
         LocaleList2 listCompat = (LocaleList2)this.second;
         if (listCompat != null && list == (LocaleList)this.first) {
            size_ = listCompat;
         } else {
            int size = list.size();
            ArrayList localeWrapperList = new ArrayList(size);
            for (int index = 0; index < size; index++) {
               localeWrapperList.add(new LocaleKey(list.get(index)));
            }
            size_ = new LocaleList2(localeWrapperList);
            this.first = list;
            this.second = size_;
         }
      }
      return size_;
   }

   /**
    * Returns the read position of the input stored by the latest sniffAndExtract, or -1 before any
    * call.
    */
   public long getLastSessionTimestamp() {
      PositionedInput lastReadPosition_ = (PositionedInput)this.third;
      return lastReadPosition_ != null ? lastReadPosition_.position : -1L;
   }

   /**
    * Returns the second slot cast to ComposeCache, which serves as the Function2 callback.
    */
   public Function2 getCallback() {
      return (ComposeCache)this.second;
   }

   /**
    * Reads the duration stored by setDuration in the shared drawParams.
    */
   public long getLastSessionDuration() {
      return ((PaintDrawScope)this.third).drawParams.duration;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
      // RuntimeException return type only lets callers write "throw rethrow(...)" so the compiler
      // treats the path as ending.
      throw (T) thrown;
   }
}
