/*
 * Keeps an access-ordered in-memory cache of at most 512 user records in front of a UserDao
 * database, filling it lazily and falling back to the database on a miss. Every public method
 * takes the one write lock, calls ensureLoaded, and then looks up entries through findCachedUser
 * or findCachedByMobile, which rely on that lock being held. The field updaters write to the
 * database first through updateUser or replaceUser, and change the cached object only after the
 * write succeeds. They then report the change through UserNotifier. clear empties the cache so
 * that the next call reloads from the database.
 */
package com.alibaba.wukong.im;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Every public method holds the write lock for its whole body, so database calls and UserNotifier
 * callbacks run while other threads wait.
 */
public class UserCache {

	/**
	 * Caps both the number of rows read by the first load and the number of entries the map keeps
	 * before it evicts.
	 */
	private final int maxSize = 512;

	/**
	 * Reads also take the write lock, because get on an access-ordered LinkedHashMap reorders its
	 * entries and a miss may insert one, so a shared read lock would not protect the map.
	 */
	private ReadWriteLock lock = new ReentrantReadWriteLock();

	private LinkedHashMap<Long, UserInfo2> memoryCache;
	/**
	 * Set by ensureLoaded after the first database load and reset by clear, which forces the next
	 * call to reload.
	 */
	private boolean loaded = false;

	private UserDao database = new UserDao();

	public UserCache() {
		// Sized so 512 entries fit without a resize: ceil(512 / 0.75) + 1 = 683 + 1 = 684.
		int capacity = (int) Math.ceil(maxSize / 0.75f) + 1;
		// The third argument, true, turns on access order, so each get or put moves the entry to
		// the newest end and eviction removes the least recently used user.
		memoryCache = new LinkedHashMap<Long, UserInfo2>(capacity, 0.75f,
				true) {
			@Override
			protected boolean removeEldestEntry(
					Map.Entry<Long, UserInfo2> eldest) {
				// Runs after every put. Inserting the 513th entry evicts the least recently used
				// one, so the map never holds more than 512.
				return size() > maxSize;
			}
		};
	}

	// must call from locked context
	private UserInfo2 findCachedByMobile(String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			return null;
		}

		// Linear scan over at most 512 values, since the map is keyed by openId and not by mobile.
		for (UserInfo2 u : memoryCache.values()) {
			if (mobile.equals(u.mobile())) {
				// This get reorders the map, which would break the running iterator, so the method
				// returns at once instead of continuing the loop.
				return memoryCache.get((u.openId()));
			}
		}
		return null;
	}

	// must call from locked context
	private boolean ensureLoaded() {
		if (loaded) {
			return true;
		}

		// The first call, or the first after clear, reads up to maxSize rows. Later calls return
		// early because of the loaded flag.
		List<UserInfo2> users = database.listUsers(maxSize);

		// drop stale entries before reloading
		if (memoryCache != null) {
			memoryCache.clear();
		}

		if (users != null) {
			for (UserInfo2 u : users) {
				memoryCache.put(u.openId(), u);
			}
		}

		loaded = true;
		return true;
	}

	// must call from locked context
	private UserInfo2 findCachedUser(long openId) {
		if (openId <= 0) {
			return null;
		}

		// A miss can simply mean the entry was evicted by the 512 limit, so the database is asked
		// before null is returned. A row found there is put back into the map.
		UserInfo2 cached = memoryCache.get(openId);
		if (cached == null) {
			Log.v("UserCache", "memory cache & db is out of sync");
			cached = database.findByOpenId(openId);
			if (cached != null) {
				memoryCache.put(openId, cached);
			}
		}

		return cached;
	}


	public UserInfo2 getUser(long openId) {
		if (openId <= 0) {
			return null;
		}

		try {
			// The lock is taken even for a lookup, because ensureLoaded may fill the map and
			// findCachedUser may insert into it.
			lock.writeLock().lock();
			if (!ensureLoaded()) {
				return null;
			}

			return findCachedUser(openId);
		} finally {
			lock.writeLock().unlock();
		}
	}

	public boolean updateProfile(long openId, User.Gender gender, Long birthday,
                                 String nickname, String remark, String city) {
		if (openId <= 0) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached = findCachedUser(openId);
			if (cached == null) {
				return false;
			}

			// Only fields that differ from the cache are written. For example, with gender null,
			// nickname "Bob" equal to the cached one and city "Y" against a cached "X", only city
			// goes into values.
			ContentValues values = new ContentValues();

			if (gender != null && cached.mGender != gender.typeValue()) {
				values.put("gender", gender.typeValue());
			}

			if (birthday != null && cached.mBirthday != birthday.longValue()) {
				values.put("birthday", birthday);
			}

			if (!TextUtils.isEmpty(nickname)
					&& !TextUtils.equals(cached.mNickname, nickname)) {
				values.put("nickname", nickname);
			}

			// Unlike nickname and city, remark only has to be non-null, so passing "" clears a
			// stored remark.
			if (remark != null
					&& !TextUtils.equals(cached.mRemark, remark)) {
				values.put("remark", remark);
			}

			if (!TextUtils.isEmpty(city)
					&& !TextUtils.equals(cached.mCity, city)) {
				values.put("city", city);
			}


			// If the database reports zero rows, the method returns before the cache is touched,
			// so memory still matches the stored row.
			int ret = database.updateUser(openId, values);
			if (ret == 0) {
				return false;
			}

			// The cache copies only the keys that were written, so unchanged or skipped fields
			// keep their cached values.
			if (values.containsKey("gender")) {
				cached.mGender = gender.typeValue();
			}
			if (values.containsKey("birthday")) {
				cached.mBirthday = birthday;
			}
			if (values.containsKey("nickname")) {
				cached.mNickname = nickname;
			}
			if (values.containsKey("remark")) {
				cached.mRemark = remark;
			}
			if (values.containsKey("city")) {
				cached.mCity = city;
			}

			UserNotifier.notifyUserChanged(cached);

			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}


	public boolean updateAvatar(long openId, String avatar) {
		if (openId <= 0 || TextUtils.isEmpty(avatar)) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached = findCachedUser(openId);
			if (cached == null) {
				return false;
			}

			// An avatar equal to the cached one skips the database and the notification and still
			// returns true.
			if (!TextUtils.equals(avatar, cached.mAvatar)) {
				ContentValues values = new ContentValues();
				values.put("avatar", avatar);
				int ret = database.updateUser(openId, values);
				if (ret == 0) {
					return false;
				}

				cached.mAvatar = avatar;

				UserNotifier.notifyUserChanged(cached);
			}

			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public boolean updateNickname(long openId, String nickname) {
		if (openId <= 0 || TextUtils.isEmpty(nickname)) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached = findCachedUser(openId);
			if (cached == null) {
				return false;
			}

			if (!TextUtils.equals(nickname, cached.mNickname)) {
				ContentValues values = new ContentValues();
				values.put("nickname", nickname);
				int ret = database.updateUser(openId, values);
				if (ret == 0) {
					return false;
				}

				cached.mNickname = nickname;

				UserNotifier.notifyUserChanged(cached);
			}

			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public boolean updateRemark(long openId, String remark) {
		// An empty remark is rejected here, while updateProfile accepts one.
		if (openId <= 0 || TextUtils.isEmpty(remark)) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached = findCachedUser(openId);
			if (cached == null) {
				return false;
			}

			if (!TextUtils.equals(remark, cached.mRemark)) {
				ContentValues values = new ContentValues();
				values.put("remark", remark);
				int ret = database.updateUser(openId, values);
				if (ret == 0) {
					return false;
				}

				cached.mRemark = remark;

				UserNotifier.notifyUserChanged(cached);
			}

			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}


	public ArrayList<User> saveUsers(List<UserInfo2> infos) {
		if (infos == null || infos.isEmpty()) {
			return null;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return null;
			}

			ArrayList<User> added = new ArrayList<>();
			ArrayList<User> changed = new ArrayList<>();
			ArrayList<UserInfo2> written = new ArrayList<>();

			for (UserInfo2 info : infos) {
				if (info == null) {
					continue;
				}

				// A user is new if neither the map nor the database has its openId, and it is then
				// inserted into the map before the bulk write.
				UserInfo2 cached = findCachedUser(info.mOpenId);
				if (cached == null) {
					memoryCache.put(info.mOpenId, info);
					added.add(info);
					written.add(info);
				} else if (cached.mTag != info.mTag) {
					cached.copyFrom(info);
					changed.add(cached);
					written.add(cached);
				}
			}

			if (!written.isEmpty()) {
				long ids = database.bulkMerge(written);
				// On a failed bulk write, the new and changed ids are removed from the map, so
				// later lookups read the rows back from the database.
				if (ids <= 0) {
					for (User u : added) {
						memoryCache.remove(u.openId());
					}
					for (User u : changed) {
						memoryCache.remove(u.openId());
					}
					return null;
				}

				if (!added.isEmpty()) {
					UserNotifier.notifyUsersAdded(added);
				}

				if (!changed.isEmpty()) {
					UserNotifier.onChanged(changed);
				}
			}

			// Returns only the newly added users, as an empty list when nothing was new. Null
			// means the input was empty or the write failed.
			return added;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public boolean saveUser(UserInfo2 info) {
		// Only openId 0 is rejected here. findCachedUser also treats negative ids as missing, so
		// such a record takes the add path.
		if (info == null || info.openId() == 0) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached = findCachedUser(info.mOpenId);
			if (cached == null) {
				// add entry
				long id = database.replaceUser(info);
				if (id == 0) {
					return false;
				}

				memoryCache.put(info.mOpenId, info);

				UserNotifier.notifyUserAdded(info);
			} else if (cached.mTag != info.mTag) {
				// update entry
				cached.copyFrom(info);
				// For an existing user with a different mTag, the whole cached object is refreshed
				// from info and written back with replaceUser. Listeners receive the same cached
				// instance that other callers already hold.
				long id = database.replaceUser(cached);
				if (id == 0) {
					return false;
				}

				UserNotifier.notifyUserChanged(cached);
			}

			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}

	/**
	 * 根据手机号码查询User.
	 *
	 * @param mobile 手机
	 * @return User
	 */
	public UserInfo2 getUserByMobile(String mobile) {

		if (TextUtils.isEmpty(mobile)) {
			return null;
		}

		try {
			lock.writeLock().lock();
			if (!ensureLoaded()) {
				return null;
			}

			// The cache is scanned first, and the database is asked only when no cached user has
			// this mobile. A database hit is cached under its openId.
			UserInfo2 cachedUser = findCachedByMobile(mobile);
			if (cachedUser != null) {
				return cachedUser;
			}
			cachedUser = database.findByMobile(mobile);
			if (cachedUser == null) {
				return null;
			}
			Log.i("UserCache", "user cache & db is out of sync in queryUserByMobile");
			memoryCache.put(cachedUser.openId(), cachedUser);
			return cachedUser;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public ArrayList<User> mergeUsers(List<User> users) {
		if (users == null || users.isEmpty()) {
			return null;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return null;
			}

			ArrayList<User> added = new ArrayList<>();
			ArrayList<User> changed = new ArrayList<>();
			List<UserInfo2> written = new ArrayList<>();

			for (User user : users) {
				if (user == null) {
					continue;
				}

				UserInfo2 cached = findCachedUser(user.openId());
				if (cached == null) {
					// Each new element must be a UserInfo2, or this cast throws. The caller's
					// object itself becomes the cache entry.
					memoryCache.put(user.openId(), (UserInfo2) user);
					added.add(user);
					written.add((UserInfo2) user);
				} else {
					// For users already known, only alias, alias pinyin, remark sound and remark
					// extension are copied over. The rest of the cached record is kept.
					cached.mAlias = user.alias();
					cached.mAliasPinyin = user.aliasPinyin();
					cached.mRemarkSound = user.remarkSound();
					cached.mRemarkExtension = user.remarkExtension();
					changed.add(cached);
					written.add(cached);
				}
			}

			ArrayList<User> allUsers = new ArrayList<>();
			if (!written.isEmpty()) {
				long ids = database.bulkMerge(written);
				if (ids <= 0) {
					return null;
				}

				// Added and changed notifications depend on IMConstants.USER_AVAILABLE, but the
				// alias notification below is sent whenever something was written.
				if (IMConstants.USER_AVAILABLE && !added.isEmpty()) {
					UserNotifier.notifyUsersAdded(added);
				}

				if (IMConstants.USER_AVAILABLE && !changed.isEmpty()) {
					UserNotifier.onChanged(changed);
				}
				allUsers.addAll(added);
				allUsers.addAll(changed);
				UserNotifier.notifyAliasesChanged(allUsers);
			}

			// Contains the added users followed by the changed ones, or is empty if the input held
			// only nulls.
			return allUsers;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public List<UserInfo2> getUsersByOpenIds(List<Long> openIds) {
		if (openIds == null || openIds.isEmpty()) {
			return null;
		}

		List<UserInfo2> users = null;
		try {
			lock.writeLock().lock();
			if (ensureLoaded()) {
				users = new ArrayList<>();

				// Results follow the order of the input. Null ids and ids found in neither the
				// cache nor the database are skipped, so the list may be shorter than openIds.
				for (Long id : openIds) {
					if (id == null) {
						continue;
					}

					UserInfo2 user = findCachedUser(id);
					if(user == null){
						continue;
					}

					users.add(user);
				}
			}
		} finally {
			lock.writeLock().unlock();
		}
		return users;
	}

	public List<UserInfo2> getUsersByMobiles(List<String> mobiles) {
		if (mobiles == null || mobiles.isEmpty()) {
			return null;
		}

		List<UserInfo2> users = null;
		try {
			lock.writeLock().lock();
			if (ensureLoaded()) {
				users = new ArrayList<>();

				for (String mobile : mobiles) {

					UserInfo2 u = findCachedByMobile(mobile);
					if (u != null) {
						users.add(u);
						continue;
					}
					// A mobile missing from the cache is looked up in the database, and a hit is
					// cached under its openId before it is added.
					u = database.findByMobile(mobile);
					if (u == null) {
						continue;
					}
					Log.i("UserCache", "user cache & db is out of sync in queryUserByMobiles");
					memoryCache.put(u.openId(), u);
					users.add(u);
				}
			}
		} finally {
			lock.writeLock().unlock();
		}
		return users;
	}

	public boolean updateAlias(long openId, String alias, String aliasPinyin) {
		if (openId <= 0) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached  =  findCachedUser(openId);
			if (cached == null) {
                // An unknown id gets a new record that holds only the openId, alias and alias
                // pinyin. It is stored with replaceUser and then cached.
                cached = new UserInfo2();
                cached.mOpenId = openId;
                cached.mAlias = alias;
                cached.mAliasPinyin = aliasPinyin;
				long id = database.replaceUser(cached);
				if (id == 0) {
					Log.e("IM_DEBUG","Cache:db merge失败");
					return false;
				}
				memoryCache.put(openId,cached);

                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserAdded(cached);
                }

            } else {
                // Only alias is compared, so a call whose alias equals the cached one returns
                // false without writing, even if aliasPinyin differs.
                if (TextUtils.equals(alias, cached.alias())) {
					Log.e("IM_DEBUG","Cache:新旧值一样无需更新");
                    return false;
                }

                ContentValues values = new ContentValues();
                values.put("alias", alias);
                values.put("aliasPinyin", aliasPinyin);
                int ret = database.updateUser(openId, values);
                if (ret == 0) {
                    Log.e("IM_DEBUG","Cache:持久化到DB失败");
                    return false;
                }

                cached.mAlias = alias;
                cached.mAliasPinyin = aliasPinyin;

                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserChanged(cached);
                }
            }
			Log.d("IM_DEBUG","Cache:通知APP备注名更新成功");
            // Sent after either branch succeeds, whatever IMConstants.USER_AVAILABLE is.
            UserNotifier.notifyAliasChanged(cached);
            return true;
		} finally {
			lock.writeLock().unlock();
		}
	}

    public boolean updateRemarkSound(long openId, String remarkSound) {
        if (openId <= 0) {
            return false;
        }

        try {
            lock.writeLock().lock();

            if (!ensureLoaded()) {
                return false;
            }

            UserInfo2 cached = findCachedUser(openId);
            if (cached == null) {
                // Same pattern as updateAlias: an unknown id becomes a record holding only the
                // openId and the remark sound.
                cached = new UserInfo2();
                cached.mOpenId = openId;
                cached.mRemarkSound = remarkSound;
                long id = database.replaceUser(cached);
                if (id == 0) {
                    Log.e("IM_DEBUG","Cache:db merge失败");
                    return false;
                }
                memoryCache.put(openId,cached);

                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserAdded(cached);
                }

            } else {
                // An unchanged value returns false, unlike updateAvatar and updateNickname, which
                // return true for a no-op.
                if (TextUtils.equals(remarkSound, cached.remarkSound())) {
                    Log.e("IM_DEBUG","Cache:新旧值一样无需更新");
                    return false;
                }

                ContentValues values = new ContentValues();
                values.put("remarkSound", remarkSound);
                int ret = database.updateUser(openId, values);
                if (ret == 0) {
                    Log.e("IM_DEBUG","Cache:持久化到DB失败");
                    return false;
                }

                cached.mRemarkSound = remarkSound;

                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserChanged(cached);
                }
            }

            UserNotifier.notifyAliasChanged(cached);
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean updateRemarkExt(long openId, String extKey, String extValue) {
        if (openId <= 0 || TextUtils.isEmpty(extKey)) {
            return false;
        }

        try {
            lock.writeLock().lock();

            if (!ensureLoaded()) {
                return false;
            }

            UserInfo2 cached = findCachedUser(openId);
            if (cached == null) {
                cached = new UserInfo2();
                cached.mOpenId = openId;
                if (cached.mRemarkExtension == null) {
                    cached.mRemarkExtension = new HashMap<String, String>();
                }
                cached.mRemarkExtension.put(extKey, extValue);
                long id = database.replaceUser(cached);
                if (id == 0) {
                    Log.e("IM_DEBUG","Cache:db merge失败");
                    return false;
                }
                memoryCache.put(openId,cached);

                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserAdded(cached);
                }
            } else {

                if (cached.mRemarkExtension == null) {
                    cached.mRemarkExtension = new HashMap<String, String>();
                }

                // Returns false only when the key already maps to an equal non-null value. A
                // stored null is always rewritten.
                if(cached.mRemarkExtension.get(extKey) != null && cached.mRemarkExtension.get(extKey).equals(extValue)){
                    return false;
                }

                // The new map is built on a copy and serialized, so a failed write leaves the
                // cached map unchanged. For example, a cached {a=1} plus b=2 writes the JSON of
                // {a=1, b=2}.
                Map<String, String> remarkExt = new HashMap<String, String>(cached.mRemarkExtension);
                remarkExt.put(extKey, extValue);

                ContentValues values = new ContentValues();
                values.put("remarkExt",Utils.toJson(remarkExt));
                int ret = database.updateUser(openId, values);
                if (ret == 0) {
                    Log.e("IM_DEBUG","Cache:持久化到DB失败");
                    return false;
                }
                cached.mRemarkExtension.put(extKey, extValue);

                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserChanged(cached);
                }
            }

            UserNotifier.notifyAliasChanged(cached);
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }


    public boolean updateRemarkExtension(long openId, Map<String,String> remarkExtension) {
        if (openId <= 0 ) {
            return false;
        }

        try {
            lock.writeLock().lock();

            if (!ensureLoaded()) {
                return false;
            }

            UserInfo2 cached = findCachedUser(openId);
            if (cached == null) {
                cached = new UserInfo2();
                cached.mOpenId = openId;
                // Stores the caller's map instance itself, so later changes the caller makes to
                // that map appear in the cached record.
                cached.mRemarkExtension = remarkExtension;
                long id = database.replaceUser(cached);
                if (id == 0) {
                    Log.e("IM_DEBUG","Cache:db merge失败");
                    return false;
                }
                memoryCache.put(openId,cached);

                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserAdded(cached);
                }
            } else {
                // The whole extension map is replaced without an equality check, so every call
                // writes to the database and notifies.
                ContentValues values = new ContentValues();
                values.put("remarkExt",Utils.toJson(remarkExtension));
                int ret = database.updateUser(openId, values);
                if (ret == 0) {
                    Log.e("IM_DEBUG","Cache:持久化到DB失败");
                    return false;
                }
                cached.mRemarkExtension = remarkExtension;
                if(IMConstants.USER_AVAILABLE){
                    UserNotifier.notifyUserChanged(cached);
                }
            }

            UserNotifier.notifyAliasChanged(cached);
            return true;
        } finally {
            lock.writeLock().unlock();
        }
    }

	public boolean putExtensions(long openId, Map<String, String> extensions) {
		if (openId <= 0 || extensions == null
				|| extensions.isEmpty()) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached = findCachedUser(openId);
			// Unlike the remark updaters, an unknown user is not created here: the call returns
			// false.
			if (cached == null) {
				return false;
			}

			if (cached.mExtension == null) {
				cached.mExtension = new HashMap<>();
			}
			// Merges into a copy. For example, a cached {a=1} with extensions {a=2, b=3} writes
			// {a=2, b=3}, and the cached map gets the same entries only after the write succeeds.
			Map<String, String> ext = new HashMap<>(cached.mExtension);
			ext.putAll(extensions);

			ContentValues values = new ContentValues();
			values.put("ext", Utils.toJson(ext));
			int ret = database.updateUser(openId, values);
			if (ret == 0) {
				return false;
			}
			cached.mExtension.putAll(extensions);

			UserNotifier.notifyUserChanged(cached);

			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public boolean updateExtension(long openId, String key, String value) {
		if (openId <= 0 || TextUtils.isEmpty(key)
				|| TextUtils.isEmpty(value)) {
			return false;
		}

		try {
			lock.writeLock().lock();

			if (!ensureLoaded()) {
				return false;
			}

			UserInfo2 cached = findCachedUser(openId);
			if (cached == null) {
				return false;
			}

			// Writes only when there is no extension map yet or the stored value for key differs.
			if (cached.mExtension == null
					|| !TextUtils.equals(cached.mExtension.get(key), value)) {
				if (cached.mExtension == null) {
					cached.mExtension = new HashMap<>();
				}
				Map<String, String> ext = new HashMap<>(cached.mExtension);
				ext.put(key, value);

				ContentValues values = new ContentValues();
				values.put("ext", Utils.toJson(ext));
				int ret = database.updateUser(openId, values);
				if (ret == 0) {
					return false;
				}
				cached.mExtension.put(key, value);

				UserNotifier.notifyUserChanged(cached);
			}

			// Also returns true when the value was already stored and nothing was written.
			return true;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public void clear() {
		try {
			lock.writeLock().lock();

			if (memoryCache != null) {
				memoryCache.clear();
			}
			// With loaded reset, the next public call reloads up to maxSize users from the
			// database.
			loaded = false;
		} finally {
			lock.writeLock().unlock();
		}
	}
}
