/*
 * Supplies UserUpdater instances to the Dagger object graph. attach looks up the three dependency
 * bindings by key, getDependencies reports them as member-injection dependencies, and get builds
 * the object with its no-argument constructor and then fills its three injected fields. attach
 * must run before get or injectMembers, since the binding fields stay null until then.
 */
package com.alibaba.wukong.im.push.handler;

import com.alibaba.wukong.im.user.UserCache;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.EventPoster;
import unnamed.UserRpc;

/**
 * A {@code Binding} that creates {@code
 * com.alibaba.wukong.im.push.handler.UserUpdater} with its default constructor
 * and injects its {@code @Inject} members.
 */
public final class UserUpdater$$InjectAdapter extends Binding<UserUpdater>
	implements
		  MembersInjector<UserUpdater>,
		  Provider<UserUpdater> {
	/**
	 * Resolved in attach and read on each injection.
	 */
	private Binding<UserRpc> userRpcBinding;
	private Binding<UserCache> userCacheBinding;
	private Binding<EventPoster> eventPosterBinding;

	/**
	 * Creates a binding for {@code UserUpdater}.
	 */
	public UserUpdater$$InjectAdapter() {
		// Passes the provide key, the members key, the singleton flag set to true to match the
		// class's @Singleton, and the bound class.
		super("com.alibaba.wukong.im.push.handler.UserUpdater", "members/com.alibaba.wukong.im.push.handler.UserUpdater", true, UserUpdater.class);
	}

	/**
	 * Links this binder to its dependency bindings.
	 */
	@SuppressWarnings("unchecked")
	@Override 
	public void attach(Linker linker) {
		userRpcBinding = (Binding<UserRpc>) linker.requestBinding("com.alibaba.wukong.im.user.UserRpc", UserUpdater.class, getClass().getClassLoader());
		userCacheBinding = (Binding<UserCache>) linker.requestBinding("com.alibaba.wukong.im.user.UserCache", UserUpdater.class, getClass().getClassLoader());
		eventPosterBinding = (Binding<EventPoster>) linker.requestBinding("com.alibaba.wukong.im.base.EventPoster", UserUpdater.class, getClass().getClassLoader());
	}

	/**
	 * Add this binder's dependencies to the necessary sets.
	 */
	@SuppressWarnings("unchecked")
	@Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
		// These are member-injection dependencies rather than constructor ones, because
		// UserUpdater is built with no arguments.
		injectMembersBindings.add(userRpcBinding);
		injectMembersBindings.add(userCacheBinding);
		injectMembersBindings.add(eventPosterBinding);
	}

	/**
	 * Builds a new object on each call; the singleton flag passed to super is what makes the graph
	 * reuse one instance.
	 */
	@Override public UserUpdater get() {
		UserUpdater result = new UserUpdater();
		injectMembers(result);
		return result;
	}

	@Override public void injectMembers(UserUpdater object) {
		// Each get() pulls the current instance from the linked binding, so attach must already
		// have run.
		object.mUserRpc = userRpcBinding.get();
		object.mUserCache = userCacheBinding.get();
		object.mEventPoster = eventPosterBinding.get();
	}
}
