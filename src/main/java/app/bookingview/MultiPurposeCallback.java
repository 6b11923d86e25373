/*
 * One class implementing several single-method callback interfaces, with the int kind choosing the
 * behaviour where it matters. As a task continuation it wraps a task's payload or error in a
 * result envelope. As an instance factory it supplies shared executors or a user-agent publisher.
 * As a registrar processor it returns a registrar's component list, and the action's run does
 * nothing.
 */
package app.bookingview;

import androidx.appcompat.widget.f4_2;

import callbacks.Callback;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.storage.o_2;
import com.google.firebase.storage.s_2;
import common.ViewUtils;
import components.InstanceFactory;
import components.LazyValue;
import components.RegistrarProcessor;
import concurrency.MainThreadExecutor;
import envelopes.ResultEnvelope;
import errors.WrappedException;
import io.reactivex.rxjava3.functions.Action;
import payloads.Payload;
import tasks.PendingTask;
import tasks.TaskContinuation;
import taskutil.TaskResults;
import useragent.AgentPublisher;
import useragent.VersionEntry;
import useragent.VersionReader;
import useragent.VersionRegistry;

import java.util.List;
import java.util.Set;

public final class MultiPurposeCallback implements
		Action, Callback, VersionReader, TaskContinuation, InstanceFactory, s_2, RegistrarProcessor {
	public final int kind;

	public MultiPurposeCallback(int kind) {
		this.kind = kind;
	}

	@Override
	public void a(Object object, o_2 metadata) {
			ViewUtils.fail(object);
			throw null;
	}

	@Override
	public List processRegistrar(ComponentRegistrar component) {
		return component.getComponents();
	}

	@Override
	public Object create(f4_2 container) {
		// Kinds 0 to 2 each return a different lazily held value from ExecutorsRegistrar, kind 3
		// returns the main-thread executor, and any other kind builds a publisher from the
		// container's version entries.
		switch (this.kind){
			case 0 -> {
				return ExecutorsRegistrar.a.get();
			}

			case 1 -> {
				return ExecutorsRegistrar.c.get();
			}
			case 2 -> {
				return ExecutorsRegistrar.b.get();
			}

			case 3 -> {
				LazyValue executor = ExecutorsRegistrar.a;
				return MainThreadExecutor.INSTANCE;
			}

			default -> {
				Set versions = container.h(VersionEntry.class);
				// Lazily creates the shared registry with double-checked locking.
				VersionRegistry registry = VersionRegistry.instance;
				if (registry == null) {
					synchronized (VersionRegistry.class) {
						registry = VersionRegistry.instance;
						if (registry == null) {
							registry = new VersionRegistry(0);
							VersionRegistry.instance = registry;
						}
					}
				}
				return new AgentPublisher(versions, registry);
			}
		}
	}

	@Override
	public Object then(PendingTask event) {
			ResultEnvelope result;
		// A failed task still yields a completed task, carrying a wrapped exception that keeps the
		// original message and cause, so callers must inspect the envelope rather than the task's
		// failure state.
		if(event.isSuccessful()){
			Payload userProfileRaw = (Payload) event.getResult();
			result = ResultEnvelope.of(userProfileRaw);
		}else{
			WrappedException error = new WrappedException(event.getException().getMessage(),
					event.getException());
			result = new ResultEnvelope("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==",
					error);
		}
		return TaskResults.completed(result);
	}

	@Override
	public void run() {}
}
