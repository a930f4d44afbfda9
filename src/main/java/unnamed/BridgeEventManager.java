/*
 * Connects bridge requests to handlers and server events to subscribers, with all gating tied to
 * one active ScopeState. handleMessage either edits the state's subscription set or routes the
 * request to a per-method handler from config. dispatchRequest forwards raw requests to the shared
 * handler. emitEvent launches a BridgeTask for events that are both allowed and subscribed.
 * launchTask starts keyed jobs per state. The lock guards disposed and state, and work is dropped
 * once the passed state is no longer the active one.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BridgeEventManager {
   /**
    * A fixed set of seven method names, built once through CollectionUtils.listOf.
    */
   public static final Set ALLOWED_METHODS = CollectionUtils.listOf(new String[]{"getUserToken", "sendRequest", "openRealtimeConnection", "subscribeServerEvents", "sendRealtimeMessage", "closeRealtimeConnection", "unsubscribeServerEvents"});

   /**
    * Read under lock. Once true, dispatchRequest, the subscription branch of handleMessage and
    * emitEvent all stop acting.
    */
   public boolean disposed;
   public final BridgeConfig config;
   public final CoroutineScope scope;
   public final Function2 handler;
   public final Object lock;
   /**
    * The active generation, compared by identity. A caller holding an older ScopeState finds its
    * requests and subscription changes ignored.
    */
   public ScopeState state;

   public BridgeEventManager(BridgeConfig config, CoroutineScope scope, Function2 handler) {
      this.config = config;
      this.scope = scope;
      this.handler = handler;
      this.lock = new Object();
      // Job(parent) makes a child of the outer scope's job, so cancelling the outer scope also
      // cancels this state's work. If the scope has no Job, the new job has no parent.
      Job job = scope.getCoroutineContext().get(Job.Key);
      CompletableJob context = JobKt.Job(job);
      this.state = new ScopeState(0L, context);
   }

   public final Object dispatchRequest(ScopeState state, String request, Continuation continuation) {
      // Throws CancellationException if the calling coroutine is already cancelled, before the
      // lock is taken.
      JobKt.ensureActive(continuation.getContext());
      boolean current;
      synchronized(this.lock) {
         // Only forward while open and while the given state is still the active one
         current = !this.disposed && this.state == state;
      }

      // The suspended marker is passed through so the caller suspends. Any other handler value is
      // replaced by Unit.
      if(current) {
         Object result = this.handler.invoke(request, continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
         return Unit.INSTANCE;
      }
      return Unit.INSTANCE;
   }

   public final Object handleMessage(ScopeState state, BridgeRequest message, Continuation continuation) {
      String method = message.method;
      // Subscription messages need params to be a JSON object with a string "event", for example
      // {"event":"x"}. Any other shape is silently ignored and still returns Unit.
      if(method.equals("bridge.event.subscribe") || method.equals("bridge.event.unsubscribe")) {
         JsonElement params = message.params;
         JsonObject object;
         if(params instanceof JsonObject) {
            object = (JsonObject)params;
         } else {
            object = null;
         }

         JsonElement eventElement;
         if(object != null) {
            eventElement = (JsonElement)object.get("event");
         } else {
            eventElement = null;
         }

         JsonPrimitive primitive;
         if(eventElement instanceof JsonPrimitive) {
            primitive = (JsonPrimitive)eventElement;
         } else {
            primitive = null;
         }

         if(primitive != null && primitive.isString()) {
            String event = primitive.getContent();
            if(event != null) {
               synchronized(this.lock) {
                  // The allow-list, disposal and generation checks are done inside the lock,
                  // together with the set update, so a concurrent state swap can't slip between
                  // the check and the update.
                  if(!this.disposed && this.state == state && this.config.allowedEvents.contains(event)) {
                     boolean subscribe = message.method.equals("bridge.event.subscribe");
                     // Because this is a set, subscribing twice is a no-op, and unsubscribing an
                     // absent event changes nothing.
                     Set subscriptions = (LinkedHashSet)state.subscriptions;
                     if(subscribe) {
                        subscriptions.add(event);
                     } else {
                        subscriptions.remove(event);
                     }
                  }
               }
            }
         }
         return Unit.INSTANCE;
      }

      // Other methods are looked up by exact name. An unknown method returns Unit with no error.
      // This path does not check disposed or the state.
      BridgeMethodHandler methodHandler = (BridgeMethodHandler)this.config.handlers.get(message.method);
      if(methodHandler != null) {
         Object result = methodHandler.handle(message.params, continuation);
         if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }
         return Unit.INSTANCE;
      }
      return Unit.INSTANCE;
   }

   public final CoroutineScope createScope(ScopeState state) {
      // plus() lets the state's job replace the outer Job element, so coroutines launched here are
      // children of that state's job and are cancelled with it.
      return CoroutineScopeKt.CoroutineScope(this.scope.getCoroutineContext().plus((CoroutineContext)state.context));
   }

   public final void emitEvent(JsonElement data, String event) {
      synchronized(this.lock) {
         // The event is sent only if config allows it and the current state has subscribed to it.
         // Failing either check returns without launching anything.
         if(this.disposed || !this.config.allowedEvents.contains(event) || !((LinkedHashSet)this.state.subscriptions).contains(event)) {
            return;
         }

         ScopeState current = this.state;
         // The launch happens while the lock is held, with the state captured at that moment, so
         // the task is bound to the generation that passed the check.
         BuildersKt.launch(this.createScope(current), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BridgeTask(this, current, event, data, null, 3));
      }
   }

   public final void launchTask(ScopeState state, String id, String request, Function1 function) {
      Map jobs = (LinkedHashMap)state.jobs;
      // The jobs map is keyed by id, so a second request with an id already present is dropped.
      // This method does not take the lock.
      if(jobs.containsKey(id)) {
         return;
      }

      // With 64 or more entries, for example a 65th distinct id, a BridgeTask is launched instead
      // of the function, and the id is not recorded.
      if(jobs.size() >= 64) {
         BuildersKt.launch(this.createScope(state), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BridgeTask(this, state, id, request, null, 4));
         return;
      }

      // The job starts LAZY and is started only after it is put in the map, so its entry exists
      // before its body can begin.
      Job job = BuildersKt.launch(this.createScope(state), EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new BridgeJobTask(function, this, state, id, request, null));
      jobs.put(id, job);
      job.start();
   }
}
