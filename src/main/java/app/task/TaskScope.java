/*
 * A coroutine scope that keeps a list of the tasks it posts to the main-thread Handler, so that
 * cancelAll can stop them together. startAsync and postAction each build a wrapper, add it to the
 * list, post it with the given delay, and attach callbacks that take it back off the list.
 * startAsyncDefault and postDelayed are Unit-valued shortcuts over these two.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * A coroutine scope that tracks its pending tasks so they can be cancelled together
 */
public interface TaskScope extends CoroutineScope {

    Scheduler scheduler = Scheduler.INSTANCE;

    List<Cancellable> getTasks();

    /**
     * Start a cancellable async task
     */
    <T> CancellableTask<T> startAsync(T value, CoroutineContext context, Job job, long delayMillis, Function2<? super TaskContext<T>, ? super Continuation<? super Unit>, ?> asyncAction);

    /**
     * Start a cancellable async task
     */
    CancellableTask<Unit> startAsyncDefault(CoroutineContext context, Job job, long delayMillis, Function2<? super TaskContext<Unit>, ? super Continuation<? super Unit>, ?> asyncAction);

    /**
     * Run action later
     */
    <T> CancellableAction<T> postAction(T value, long delayMillis, Function1<? super T, Unit> action);

    /**
     * Post an delayed action
     */
    CancellableAction<Unit> postDelayed(long delayMillis, Function0<Unit> action);

    /**
     * Cancel all pending task
     */
    void cancelAll();

    /**
     * TaskScope implementation based on an scope
     */
    final class TaskScopeImpl implements TaskScope, CoroutineScope {

        /**
         * A Lazy, so the list is built by ListSupplier only when getTasks first reads it.
         */
        public final Lazy tasks;

        public TaskScopeImpl(CoroutineScope scope) {
            this.scope = scope;
            this.tasks = AppUtilsKt.lazyValue(ListSupplier.INSTANCE);
        }

        public final CoroutineScope scope;

        @Override
        public CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        // create an cancellable task
        @Override public <T> CancellableTask<T> startAsync(T value, CoroutineContext context, Job job, long delayMillis, Function2<? super TaskContext<T>, ? super Continuation<? super Unit>, ?> asyncAction) {
            AsyncRunnable<T> runnable = new AsyncRunnable(value, asyncAction, this, context, job);
            CancellableTask<T> task = new CancellableTask<>(value, Scheduler.mainHandler, runnable, delayMillis);
            // The same RemoveTask is shared by the runnable's cancelAction and the task's
            // onCancel.
            Function0<Boolean> removeTask = new RemoveTask(this, task);
            runnable.task = task;
            runnable.cancelAction = new InvokeAction(removeTask);
            // CancellableTask.cancel passes value to this handler, which removes the task from the
            // list and then sets the runnable's state to CANCEL.
            task.onCancel = new CancelHandler(removeTask, runnable);
            // The task is added before it is posted, so cancelAll can find it whenever its
            // runnable can run.
            getTasks().add(task);
            task.handler.postDelayed(task.runnable, task.delayMillis);
            return task;
        }

        // create an cancellable default task
        @Override public CancellableTask<Unit> startAsyncDefault(CoroutineContext context, Job job, long delayMillis, Function2<? super TaskContext<Unit>, ? super Continuation<? super Unit>, ?> asyncAction) {
            return startAsync(Unit.INSTANCE, context, job, delayMillis, asyncAction);
        }

        // post an cancellable action
        @Override public <T> CancellableAction<T> postAction(T value, long delayMillis, Function1<? super T, Unit> action) {
            GuardedAction guardedAction = new GuardedAction(value, action);
            CancellableAction task = new CancellableAction(Scheduler.mainHandler, guardedAction, delayMillis);
            // GuardedAction.run calls onFinish after the action. cancel calls onFinish and then
            // onCancel, so for a cancelled action the second List.remove finds nothing.
            task.onCancel = guardedAction.onFinish = new RemoveAction(this, task);
            getTasks().add(task);
            // The GuardedAction itself is posted, and it is the same object that cancel removes
            // from the Handler.
            task.handler.postDelayed(task.task, task.delayMillis);
            return task;
        }

        // post an cancellable delayed action
        @Override public CancellableAction<Unit> postDelayed(long delayMillis, Function0<Unit> action) {
            TaskScope scope = this;
            Function1<Unit, Unit> guarded = new RunIfActive(scope, action);
            return postAction(Unit.INSTANCE, delayMillis, guarded);
        }

        // cancel all pending tasks
        @Override public void cancelAll() {
            // The loop iterates over a copy because each cancel callback removes its task from the
            // live list, which would otherwise throw ConcurrentModificationException.
            Collection collection = new ArrayList(getTasks());
            for (Object item : collection) {
                Cancellable task = (Cancellable) item;
                task.cancel();
            }
            // Clearing also drops tasks whose cancel returned early, such as a CancellableTask
            // that is no longer CREATE or RUNNING.
            getTasks().clear();
            // The scope itself is cancelled only after every listed task has been cancelled and
            // the list cleared.
            AppUtilsKt.cancelScope(this);
        }

        @Override public List<Cancellable> getTasks() {
            return (List) tasks.getValue();
        }
    }

    /**
     * Default scheduler
     */
    final class Scheduler {

        public static final Scheduler INSTANCE = new Scheduler();

        /**
         * Built on the main Looper, so every scope posts its tasks to the main thread.
         */
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());

        // create a task scope; bit 1 of the mask selects the main scope
        public static TaskScope create(Scheduler scheduler, CoroutineScope scope, int mask) {
            // Bit 0x01 selects the scope. Mask 1 or 3 ignores the scope argument and uses
            // createMainScope; mask 0 or 2 keeps the scope that was passed in.
            CoroutineScope actualScope = (mask & 0x01) != 0 ? AppUtilsKt.createMainScope() : scope;
            return new TaskScopeImpl(actualScope);
        }

    }
}
