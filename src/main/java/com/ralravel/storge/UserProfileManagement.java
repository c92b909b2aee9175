/*
 * Keeps the signed-in user's local state in memory and persists it through the shared profile
 * context. That state covers login and logout records, splash choice, per-channel post drafts and
 * indicted ids, a blacklist, and per-conversation message drafts, unread counts and read markers.
 * Most mutating methods edit fields on apc.userProfile and then call apc.saveUserProfile, printing
 * any failure instead of throwing. Channel and conversation lookups go through two get-or-create
 * helpers that add an entry only when forced, so plain reads leave the maps unchanged. Id arrays
 * are kept sorted so Arrays.binarySearch serves both membership tests and insertion points.
 */
package com.ralravel.storge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.protobuf.nano.MessageNano;
import com.ralravel.model.protobuf.composite.nano.Channel;
import com.ralravel.model.protobuf.composite.nano.Sense;
import com.ralravel.model.protobuf.composite.nano.TalkMessage;
import com.ralravel.model.protobuf.plain.nano.ConfigurationSplash;
import com.ralravel.model.protobuf.plain.nano.UserDescription;
import com.ralravel.model.protobuf.response.nano.Blacklist;
import com.ralravel.model.protobuf.storge.nano.Attachment;
import com.ralravel.model.protobuf.storge.nano.ChannelLocalProfile;
import com.ralravel.model.protobuf.storge.nano.ConversationDraft;
import com.ralravel.model.protobuf.storge.nano.ConversationLocalProfile;
import com.ralravel.model.protobuf.storge.nano.SenseDraft;
import com.ralravel.model.protobuf.storge.nano.UserLocalProfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserProfileManagement {
	/**
	 * volatile lets the unlocked first check in getInstance see a fully constructed object.
	 */
	private static volatile UserProfileManagement INSTANCE = null;

	private ApplicationProfileContext apc = ApplicationProfileContext.getInstance();
	private LocalProfileManagement lpm = LocalProfileManagement.getInstance();

	private UserProfileManagement() {
	}

	/**
	 * Double-checked lazy creation: the unlocked read skips the lock once built, and the second
	 * check inside the lock stops two threads both constructing. The lock is held on
	 * ApplicationProfileContext.class, not on this class.
	 */
	public static UserProfileManagement getInstance() {
		if (INSTANCE != null)
			return INSTANCE;
		synchronized (ApplicationProfileContext.class) {
			if (INSTANCE != null)
				return INSTANCE;
			INSTANCE = new UserProfileManagement();
		}
		return INSTANCE;
	}

	/**
	 * Logged in means all three hold: a user id stored in the local profile, a loaded user
	 * profile, and a server token on that profile.
	 */
	public boolean isLogin() {
		return apc.localProfile.hasUserId() && apc.userProfile != null
				&& apc.userProfile.hasTokenServer();
	}

	public String getCurrentUserId() {
		return apc.localProfile.getUserId();
	}

	public String getCurrentTokenServer() {
		if (apc.userProfile != null) {
			return apc.userProfile.getTokenServer();
		} else {
			return null;
		}
	}

	public UserDescription getUser() {
		if (apc != null && apc.userProfile != null
				&& apc.userProfile.user != null) {
			return apc.userProfile.user;
		} else {
			return null;
		}
	}

	public UserLocalProfile getUserLocalProfile() {
		return apc.userProfile;
	}

	/**
	 * The id is set before apc.loadUserProfile is called, and the token and user are then copied
	 * onto whatever profile that call leaves in apc.userProfile. The user is also cached by id, so
	 * a repeat login replaces the earlier entry. Any exception is printed and swallowed, so a
	 * failure midway can leave the in-memory state partly updated.
	 */
	public void recordLogin(UserDescription user) {
		try {
			apc.localProfile.setUserId(user.getId());
			if (apc.localProfile.users == null)
				apc.localProfile.users = new HashMap<String, UserDescription>();
			apc.localProfile.users.put(user.getId(), user);

			apc.loadUserProfile();
			apc.userProfile.setTokenServer(user.getTokenServer());
			apc.userProfile.user = user;

			apc.saveLocalProfile();
			apc.saveUserProfile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only the local profile is saved; the in-memory user profile is dropped without being written
	 * again.
	 */
	public void recordLogout() {
		try {
			apc.localProfile.clearUserId();
			apc.userProfile = null;
			apc.saveLocalProfile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Splashes are tried in config order, skipping those that need a first open, another app
	 * version or a login. The first splash passing those filters decides the result: if it has a
	 * time list and now falls outside every window, null is returned without trying later
	 * splashes.
	 */
	public ConfigurationSplash determineSplash(String appVersion) {
		if (apc.appConfig.splashes != null
				&& apc.appConfig.splashes.length > 0) {
			// Zero-padded 24-hour text sorts like clock time, so plain string comparison works.
			// Example: range "08:30-12:00" at "09:15" matches, because "08:30" <= "09:15" <=
			// "12:00"; both ends are inclusive.
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
			String nowTime = dateFormat.format(new Date());
			for (ConfigurationSplash splash : apc.appConfig.splashes) {
				// A null first-open flag counts as not first open, so such splashes are skipped.
				if (splash.getIsFirstOpen() == 1
						&& !Boolean.TRUE
								.equals(lpm.isFirstOpenAtTheVersion)) {
					continue;
				}
				// An absent or empty appVersion matches every version.
				if (splash.hasAppVersion()
						&& !splash.getAppVersion().isEmpty()
						&& !appVersion.equals(splash.getAppVersion())) {
					continue;
				}
				if (splash.getIsNeedLogin() == 1 && !isLogin()) {
					continue;
				}

				if (splash.hasTime()) {
					// The time field is comma-separated start-end ranges; each range must contain
					// '-', since ss[1] is read without a check.
					String[] times = splash.getTime().split(",");
					boolean isRight = false;
					for (String time : times) {
						String[] ss = time.split("-");
						if (ss[0].compareTo(nowTime) <= 0
								&& ss[1].compareTo(nowTime) >= 0) {
							isRight = true;
							break;
						}
					}
					if (!isRight) {
						return null;
					}
				}
				// The clone lets callers change the result without touching the config; if cloning
				// throws, the config object itself is returned.
				try {
					return (ConfigurationSplash) splash.clone();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return splash;
			}
		}
		return null;
	}

	public void recordRecommendAttitude(String attitude) {
		if (apc.userProfile != null) {
			apc.userProfile.setRecommendAttitude(attitude);
			try {
				apc.saveUserProfile();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public String getRecommendAttitude() {
		if (apc.userProfile != null) {
			return apc.userProfile.getRecommendAttitude();
		} else
			return null;
	}

	/**
	 * Returns the stored profile, creating the map if needed. For an unknown id a new profile is
	 * returned and stored only when force is true; with no user profile a detached empty one is
	 * returned.
	 */
	private ChannelLocalProfile getChannelProfile(String channelId,
			boolean force) {
		if (apc.userProfile != null) {
			if (apc.userProfile.channelProfiles == null)
				apc.userProfile.channelProfiles = new HashMap<String, ChannelLocalProfile>();
			ChannelLocalProfile profile = apc.userProfile.channelProfiles
					.get(channelId);
			if (profile == null) {
				profile = new ChannelLocalProfile();
				if (force)
					apc.userProfile.channelProfiles.put(channelId, profile);
			}
			return profile;
		} else {
			return new ChannelLocalProfile();
		}
	}

	/**
	 * Inserts senseId in sorted place so later binarySearch calls stay valid. Example: ["a","c"]
	 * plus "b": binarySearch gives -2, so n = 1; "a" goes to neo[0], "b" to neo[1], "c" to neo[2].
	 * A duplicate returns early without saving.
	 */
	public void recordSenseIndict(String channelId, String senseId) {
		ChannelLocalProfile profile = getChannelProfile(channelId, true);

		String[] original = profile.indictedSenses;
		int n = Arrays.binarySearch(original, senseId);
		if (n >= 0) {
			return;
		}

		// Turns binarySearch's negative result into the insertion index.
		n = -n - 1;
		String[] neo = new String[original.length + 1];
		if (n != 0)
			System.arraycopy(original, 0, neo, 0, Math.min(original.length, n));
		neo[n] = senseId;
		if (original.length > n)
			System.arraycopy(original, n, neo, n + 1, neo.length - n - 1);

		profile.indictedSenses = neo;
		try {
			apc.saveUserProfile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * force is false so checking an unknown channel does not add an empty profile.
	 */
	public boolean isSenseIndicted(String channelId, String senseId) {
		ChannelLocalProfile profile = getChannelProfile(channelId, false);
		return Arrays.binarySearch(profile.indictedSenses, senseId) >= 0;
	}

	/**
	 * Builds a Sense owned by the current user, stamped with the time in seconds. It carries a
	 * copy of the channel, made by serialising and parsing, so the permission edits below do not
	 * touch the caller's Channel. Only delete stays enabled. If the copy fails, the channel stays
	 * unset and the error is printed. A loaded user profile with a user is required.
	 */
	public LocalSenseAccessor createLocalSense(String senseId, Channel channel) {
		LocalSenseAccessor sense = new LocalSenseAccessor();
		sense.backImpl = new Sense();
		sense.backImpl.setId(senseId);
		sense.backImpl.setCategory(channel.getCategory());
		sense.backImpl.setChannelId(channel.getId());
		sense.backImpl.setUserId(apc.userProfile.user.getId());
		sense.backImpl.setCreateAt((int) (System.currentTimeMillis() / 1000));
		sense.backImpl.user = apc.userProfile.user;
		try {
			sense.backImpl.channel = Channel.parseFrom(Channel
					.toByteArray(channel));
			if (sense.backImpl.channel.sensePermission != null) {
				sense.backImpl.channel.sensePermission.setIgnore(0);
				sense.backImpl.channel.sensePermission.setFold(0);
				sense.backImpl.channel.sensePermission.setIndict(0);
				sense.backImpl.channel.sensePermission.setDelete(1);
				sense.backImpl.channel.sensePermission.setMarkAsSpam(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sense;
	}

	/**
	 * Get-or-create of the draft keyed by sense id inside the channel profile, forcing that
	 * profile into the map; nothing is saved here.
	 */
	private SenseDraft letSenseDraft(String senseId, String channelId) {
		ChannelLocalProfile profile = getChannelProfile(channelId, true);
		if (profile.drafts == null) {
			profile.drafts = new HashMap<String, SenseDraft>();
		}
		SenseDraft result = null;
		if (profile.drafts.containsKey(senseId)) {
			result = profile.drafts.get(senseId);
		} else {
			result = new SenseDraft();
			profile.drafts.put(senseId, result);
		}
		return result;
	}

	/**
	 * The Sense object itself is stored, not a copy, so later changes made through the accessor
	 * show up in the draft.
	 */
	public void recordLocalSense(LocalSenseAccessor sense) {
		SenseDraft draft = letSenseDraft(sense.backImpl.getId(),
				sense.backImpl.getChannelId());
		draft.sense = sense.backImpl;
		try {
			apc.saveUserProfile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the file, and for suitable images also a cropped JPEG, then appends both to the
	 * draft. Returns only the attachments made by this call. No save is made in this method.
	 */
	Attachment[] recordLocalSenseAttachment(LocalSenseAccessor sense,
			String name, InputStream data) {
		SenseDraft draft = letSenseDraft(sense.backImpl.getId(),
				sense.backImpl.getChannelId());
		draft.sense = sense.backImpl;

		if (draft.attachments == null)
			draft.attachments = new Attachment[0];

		List<Attachment> list = new ArrayList<Attachment>();
		try {
			// mark and reset let the same stream be decoded as a bitmap after attachFile has read
			// it, so the stream must support mark. If reset throws, the catch is reached before t1
			// is added, and the call returns nothing although attachFile already ran.
			data.mark(Integer.MAX_VALUE);
			Attachment t1 = apc.attachFile(name, data);
			data.reset();

			list.add(t1);

			// 如果可能，添加缩略图
			{
				// 图片字节流转换为位图
				// 图片以这种命名结尾 _c左偏移量_上偏移量_右偏移量_下偏移量_w宽度_h高度
				String suffix = name.substring(name.lastIndexOf('.'))
						.toLowerCase();
				// The suffix runs from the last '.'; a name with no '.' makes substring throw,
				// which the catch below absorbs after the original is already listed.
				if (".jpg".equals(suffix) || ".png".equals(suffix)) {
					// Example name "pic_c0_0_640_1600_w640_h1600.jpg" gives left 0, top 0, right
					// 640, bottom 1600, width 640 and height 1600.
					Pattern p = Pattern
							.compile("_c([\\-0-9]+)_([\\-0-9]+)_([\\-0-9]+)_([\\-0-9]+)_w([\\-0-9]+)_h([\\-0-9]+)");

					Matcher m = p.matcher(name);
					// This pattern always has six groups, so only find decides.
					if (m.find() && m.groupCount() == 6) {
						int left = Integer.parseInt(m.group(1));
						int top = Integer.parseInt(m.group(2));
						int right = Integer.parseInt(m.group(3));
						int bottom = Integer.parseInt(m.group(4));
						int w = Integer.parseInt(m.group(5));
						int h = Integer.parseInt(m.group(6));
						// A box that covers the whole image only leads to a crop for long images:
						// 640x1600 has ratio 2.5, above 7/3 (about 2.33), so the top 640x640
						// square is stored. Any other box is cut out of the image as given.
						if (left <= 0 && top <= 0 && right >= w && bottom >= h) {
							// 如果图片是长图，裁剪为正方形
							double height_width_ratio = ((double) (h) / (double) (w));
							if (height_width_ratio > 7.0 / 3.0) {
								// Decodes from the reset stream and takes the square from the
								// top-left corner.
								Bitmap croppedImage = Bitmap.createBitmap(
										BitmapFactory.decodeStream(data), 0, 0,
										w, w, null, false);
								ByteArrayOutputStream os = new ByteArrayOutputStream();
								croppedImage.compress(
										Bitmap.CompressFormat.JPEG, 100, os);
								os.toByteArray();

								// listLocalSense looks up the cropped companion as "cropping/"
								// plus the first photo's id.
								Attachment t2 = apc.attachFile("cropping/"
										+ name, os.toByteArray());
								list.add(t2);
							}
						} else {
							// 如果尺寸不对，重新裁剪
							Bitmap croppedImage = Bitmap.createBitmap(
									BitmapFactory.decodeStream(data),
									Math.max(0, left), Math.max(0, top),
									right - Math.max(0, left),
									bottom - Math.max(0, top), null, false);
							// The cut above clamps negative offsets to 0. Example: _c10_20_470_380
							// gives x 10, y 20, width 460, height 360.
							ByteArrayOutputStream os = new ByteArrayOutputStream();
							croppedImage.compress(Bitmap.CompressFormat.JPEG,
									100, os);
							Attachment t2 = apc.attachFile("cropping/" + name,
									os.toByteArray());
							list.add(t2);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		{
			// This runs even after a caught failure, so whatever was stored before the failure is
			// still recorded. Older attachments come first and new ones are appended.
			List<Attachment> newOnes = new ArrayList<Attachment>(list.size()
					+ draft.attachments.length);
			newOnes.addAll(Arrays.asList(draft.attachments));
			newOnes.addAll(list);
			draft.attachments = newOnes.toArray(new Attachment[newOnes.size()]);
		}

		return list.toArray(new Attachment[list.size()]);
	}

	/**
	 * Matching is by substring of the id, so one key can drop several attachments, such as an
	 * original and its "cropping/" copy. Each is passed to apc.removeAttachment. No save is made
	 * here, and an unknown channel or sense is ignored.
	 */
	void removeLocalSenseAttachment(LocalSenseAccessor sense, String key) {
		String channelId = sense.backImpl.getChannelId();
		ChannelLocalProfile profile = getChannelProfile(channelId, false);
		if (profile.drafts == null
				|| !profile.drafts.containsKey(sense.backImpl.getId()))
			return;
		SenseDraft draft = profile.drafts.get(sense.backImpl.getId());
		if (draft.attachments != null) {
			List<Attachment> list = new ArrayList<Attachment>();
			for (Attachment att : draft.attachments) {
				if (att.getId().contains(key)) {
					apc.removeAttachment(att);
				} else {
					list.add(att);
				}
			}
			draft.attachments = list.toArray(new Attachment[list.size()]);
		}
	}

	/**
	 * Deletes the draft's attachment files and then the draft. When the channel profile holds no
	 * drafts and no indicted ids, it is removed entirely before saving.
	 */
	public void removeLocalSense(String senseId, String channelId) {
		ChannelLocalProfile profile = getChannelProfile(channelId, false);
		if (profile.drafts == null || !profile.drafts.containsKey(senseId))
			return;
		SenseDraft draft = profile.drafts.get(senseId);
		if (draft.attachments != null) {
			for (Attachment att : draft.attachments) {
				apc.removeAttachment(att);
			}
		}
		profile.drafts.remove(senseId);

		if (profile.drafts.isEmpty()
				&& (profile.indictedSenses == null || profile.indictedSenses.length == 0)) {
			apc.userProfile.channelProfiles.remove(channelId);
		}

		try {
			apc.saveUserProfile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns accessors for this channel's drafts that are flagged as sending, newest first, with
	 * their photo, sound and video attachments matched by path.
	 */
	public List<LocalSenseAccessor> listLocalSense(String channelId) {
		List<LocalSenseAccessor> list = new ArrayList<LocalSenseAccessor>();

		UserLocalProfile userProfile = apc.userProfile;
		if (userProfile == null || userProfile.channelProfiles == null
				|| userProfile.channelProfiles.isEmpty()
				|| !userProfile.channelProfiles.containsKey(channelId)) {
			return list;
		}

		ChannelLocalProfile profile = userProfile.channelProfiles.get(channelId);

		if (profile.drafts == null || profile.drafts.isEmpty()) {
			return list;
		}

		// Drafts not flagged as sending are collected here and removed after the loop, because
		// removeLocalSense changes profile.drafts, and removing during the iteration over values()
		// would break it.
		List<SenseDraft> pseudoDeprecatedDrafts = new ArrayList<SenseDraft>();

		for (SenseDraft draft : profile.drafts.values()) {
			// 过滤不应该存在的数据
			// 如果附件正在发送过程中，回应list中也要返回这个，否则以后失败无法处理
			if (draft.sense.getIsSending() == 0) {
				pseudoDeprecatedDrafts.add(draft);
				continue;
			}

			LocalSenseAccessor sense = new LocalSenseAccessor();
			sense.backImpl = draft.sense;
			if (draft.attachments != null && draft.attachments.length > 0) {
				// 媒体类型位：1 图片，2 声音，4 视频
				int media_type = sense.backImpl.content.getMediaType();
				// Bit 1 is photo. The first attachment whose path appears in the photo field is
				// taken, then the one whose id is "cropping/" plus that id. At least one must
				// match, since photos.get(0) is read without a check.
				if ((media_type & 1) == 1) {
					List<Attachment> photos = new ArrayList<Attachment>();
					for (Attachment photo : draft.attachments) {
						if (sense.backImpl.content.photo.getPhoto().contains(
								photo.getPath())) {
							photos.add(photo);
							break;
						}
					}
					String ID = "cropping/" + photos.get(0).getId();
					for (Attachment photo : draft.attachments) {
						if (ID.equals(photo.getId())) {
							photos.add(photo);
							break;
						}
					}
					sense.setPhotoAttachments(photos.toArray(new Attachment[photos
							.size()]));
				}
				if ((media_type & 2) == 2) {
					// 根据content里的存放的attach路径， 填充其他属性
					for (Attachment sound : draft.attachments) {
						if (sense.backImpl.content.sound.getSrc().contains(
								sound.getPath())) {
							sense.setSoundAttachment(sound);
							break;
						}
					}
				}
				// The video loop has no break, so one attachment may serve as both source and
				// cover, and for each role the last match wins.
				if ((media_type & 4) == 4) {
					for (Attachment video : draft.attachments) {
						// 根据content里的存放的attach路径， 填充其他属性
						if (sense.backImpl.content.video.getSrc().contains(
								video.getPath())) {
							sense.setVideoAttachment(video);
						}
						if (sense.backImpl.content.video.getCover().contains(
								video.getPath())) {
							sense.setVideoCoverAttachment(video);
						}
					}
				}
			}

			list.add(sense);
		}

		if (!pseudoDeprecatedDrafts.isEmpty()) {
			for (SenseDraft draft : pseudoDeprecatedDrafts) {
				removeLocalSense(draft.sense.getId(), draft.sense.getChannelId());
			}
		}

		// Arguments are swapped to give newest first: createAt 200 sorts before 100.
		Collections.sort(list, new Comparator<LocalSenseAccessor>() {
			@Override
			public int compare(LocalSenseAccessor lhs, LocalSenseAccessor rhs) {
				return Integer.compare(rhs.backImpl.getCreateAt(),
						lhs.backImpl.getCreateAt());
			}
		});

		return list;
	}

	/**
	 * Needs a loaded user profile. Iterates over a copy of the keys because listLocalSense can
	 * remove channel profiles through removeLocalSense; the merged list is sorted again, newest
	 * first.
	 */
	public List<LocalSenseAccessor> listLocalSense() {
		List<LocalSenseAccessor> list = new ArrayList<LocalSenseAccessor>();

		UserLocalProfile userProfile = apc.userProfile;
		if (userProfile.channelProfiles == null
				|| userProfile.channelProfiles.isEmpty()) {
			return list;
		}

		for (String channelId : new ArrayList<String>(
				userProfile.channelProfiles.keySet())) {
			List<LocalSenseAccessor> senses = listLocalSense(channelId);
			list.addAll(senses);
		}

		Collections.sort(list, new Comparator<LocalSenseAccessor>() {
			@Override
			public int compare(LocalSenseAccessor lhs, LocalSenseAccessor rhs) {
				return Integer.compare(rhs.backImpl.getCreateAt(),
						lhs.backImpl.getCreateAt());
			}
		});

		return list;
	}

	/**
	 * Stores a copy made by serialising and parsing, and sorts both id arrays so isHateTo and
	 * isHateBy can use binarySearch. null clears the list. Parse and save errors reach the caller.
	 */
	public void updateBlacklist(Blacklist myList) throws IOException {
		if (apc.userProfile != null) {
			if (myList == null) {
				apc.userProfile.blacklist = null;
			} else {
				apc.userProfile.blacklist = Blacklist
						.parseFrom(MessageNano.toByteArray(myList));
				Arrays.sort(apc.userProfile.blacklist.beHatedUserIds);
				Arrays.sort(apc.userProfile.blacklist.hateUserIds);
			}
			apc.saveUserProfile();
		}
	}

	/**
	 * Muted when the flag is 1 and either no end time is set or the end time in seconds is still
	 * ahead. Example: end 1000 at now 999 gives true, and at now 1000 gives false.
	 */
	public boolean isMute() {
		if (apc.userProfile.blacklist == null)
			return false;
		// 是否被禁言且禁言时间未过
		if (apc.userProfile.blacklist.hasIsMute())
			if (apc.userProfile.blacklist.getIsMute() == 1) {
				if (apc.userProfile.blacklist.hasMuteEndAt()) {
					long now = System.currentTimeMillis() / 1000;
					return apc.userProfile.blacklist.getMuteEndAt() > now;
				} else {
					return true;
				}
			}
		return false;
	}

	/**
	 * Relies on hateUserIds being sorted, as updateBlacklist and addHateTo leave it.
	 */
	public boolean isHateTo(String userId) {
		if (apc.userProfile.blacklist == null)
			return false;
		// 自己是否主动讨厌userId
		return Arrays.binarySearch(apc.userProfile.blacklist.hateUserIds,
				userId) >= 0;
	}

	public boolean isHateBy(String userId) {
		if (apc.userProfile.blacklist == null)
			return false;
		// userId是否讨厌自己
		return Arrays.binarySearch(apc.userProfile.blacklist.beHatedUserIds,
				userId) >= 0;
	}

	/**
	 * Same sorted insertion as recordSenseIndict, creating an empty blacklist if none exists. No
	 * save is made here.
	 */
	public void addHateTo(String userId) {
		if (apc.userProfile != null) {
			if (apc.userProfile.blacklist == null)
				apc.userProfile.blacklist = new Blacklist();

			String[] original = apc.userProfile.blacklist.hateUserIds;
			int n = Arrays.binarySearch(original, userId);
			if (n >= 0) {
				return;
			}

			n = -n - 1;
			String[] neo = new String[original.length + 1];
			if (n != 0)
				System.arraycopy(original, 0, neo, 0,
						Math.min(original.length, n));
			neo[n] = userId;
			if (original.length > n)
				System.arraycopy(original, n, neo, n + 1, neo.length - n - 1);

			apc.userProfile.blacklist.hateUserIds = neo;
		}
	}

	/**
	 * Removes the element at index n. Example: ["a","b","c"] without "b": n = 1, "a" is copied to
	 * neo[0], and original[2] "c" to neo[1]. Removing the last remaining id leaves an empty array.
	 * No save is made here.
	 */
	public void removeHateTo(String userId) {
		if (apc.userProfile.blacklist == null)
			return;
		String[] original = apc.userProfile.blacklist.hateUserIds;
		if (original.length == 0)
			return;

		int n = Arrays.binarySearch(original, userId);
		if (n < 0) {
			return;
		}

		String[] neo = new String[original.length - 1];
		if (neo.length == 0) {
			apc.userProfile.blacklist.hateUserIds = neo;
			return;
		}
		if (n != 0)
			System.arraycopy(original, 0, neo, 0,
					Math.min(original.length, n));
		if (original.length - 1 > n)
			System.arraycopy(original, n + 1, neo, n, neo.length - n - 1);

		apc.userProfile.blacklist.hateUserIds = neo;
	}

	/**
	 * Same get-or-create rules as getChannelProfile, for conversations.
	 */
	private ConversationLocalProfile getConversationProfile(
			String conversationId, boolean force) {
		if (apc.userProfile != null) {
			if (apc.userProfile.conversationProfiles == null)
				apc.userProfile.conversationProfiles = new HashMap<String, ConversationLocalProfile>();
			ConversationLocalProfile profile = apc.userProfile.conversationProfiles
					.get(conversationId);
			if (profile == null) {
				profile = new ConversationLocalProfile();
				if (force)
					apc.userProfile.conversationProfiles.put(conversationId,
							profile);
			}
			return profile;
		} else {
			return new ConversationLocalProfile();
		}
	}

	/**
	 * The attachment file is stored first. The draft is keyed by its creation second, so another
	 * draft in the same conversation and second replaces it in the map. Only one unsent draft is
	 * kept; sent drafts build up.
	 */
	public ConversationDraft recordConversationDraft(String conversationId,
			boolean isSended, TalkMessage message, InputStream attfile)
			throws IOException {

		Attachment att = null;
		if (attfile != null) {
			att = apc.attachFile(null, attfile);
		}
		ConversationDraft draft = new ConversationDraft();
		draft.setCreateAt((int) (System.currentTimeMillis() / 1000));
		draft.setIsSended(isSended ? 1 : 0);
		draft.message = message;
		draft.attachment = att;

		ConversationLocalProfile profile = getConversationProfile(
				conversationId, true);
		if (profile.drafts == null) {
			profile.drafts = new HashMap<Integer, ConversationDraft>();
		}

		// 本地草稿永远只保留一条未发送的，发送的不管
		if (!isSended) {
			// An explicit iterator allows removing during iteration. The break assumes at most one
			// unsent draft exists, which this method maintains.
			Iterator<Map.Entry<Integer, ConversationDraft>> iter = profile.drafts
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, ConversationDraft> entry = iter.next();
				if (entry.getValue().getIsSended() == 0) {
					// 保证不会残留文件
					if (entry.getValue().attachment != null) {
						apc.removeAttachment(entry.getValue().attachment);
					}
					iter.remove();
					break;
				}
			}
		}

		profile.drafts.put(draft.getCreateAt(), draft);
		try {
			apc.saveUserProfile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return draft;
	}

	/**
	 * The reverse-ordered TreeMap gives newest first. The mask reads the int key as unsigned, so
	 * -1 becomes 4294967295 and still sorts as the newest.
	 */
	public List<ConversationDraft> listConversationDrafts(String conversationId) {
		ConversationLocalProfile profile = getConversationProfile(
				conversationId, false);
		if (profile.drafts == null)
			return Collections.emptyList();

		TreeMap<Long, ConversationDraft> map = new TreeMap<Long, ConversationDraft>(
				Collections.<Long> reverseOrder());
		for (Map.Entry<Integer, ConversationDraft> entry : profile.drafts
				.entrySet()) {
			map.put(4294967295L & entry.getKey(), entry.getValue());
		}

		return new ArrayList<ConversationDraft>(map.values());
	}

	/**
	 * The map has no order, but at most one unsent draft is kept, so the first found is the one.
	 */
	public ConversationDraft getConversationDraftsWithoutSend(
			String conversationId) {
		ConversationLocalProfile profile = getConversationProfile(
				conversationId, false);
		if (profile.drafts == null || profile.drafts.isEmpty()) {
			return null;
		}
		for (Map.Entry<Integer, ConversationDraft> entry : profile.drafts
				.entrySet()) {
			if (entry.getValue().getIsSended() == 0)
				return entry.getValue();
		}
		return null;
	}

	/**
	 * Both bounds are milliseconds and are turned into seconds; endTime 0 means now. The range is
	 * half-open: start included, end excluded. Example: start 5000 ms becomes 5 s.
	 */
	public List<ConversationDraft> getConversationDraftsSended(
			String conversationId, long startTime, long endTime) {
		ConversationLocalProfile profile = getConversationProfile(
				conversationId, false);
		if (profile.drafts == null || profile.drafts.isEmpty()) {
			return Collections.emptyList();
		}
		startTime /= 1000;
		if (endTime == 0) {
			endTime = System.currentTimeMillis();
		}
		endTime /= 1000;
		TreeMap<Long, ConversationDraft> map = new TreeMap<Long, ConversationDraft>(
				Collections.<Long> reverseOrder());
		for (Map.Entry<Integer, ConversationDraft> entry : profile.drafts
				.entrySet()) {
			ConversationDraft draft = entry.getValue();
			if (draft.getIsSended() == 1
					&& (4294967295L & draft.getCreateAt()) >= startTime
					&& (4294967295L & draft.getCreateAt()) < endTime)
				map.put(4294967295L & draft.getCreateAt(), draft);
		}
		return new ArrayList<ConversationDraft>(map.values());
	}

	/**
	 * createAt must be an existing key, since draft is read without a null check.
	 */
	public String getConversationDraftAttPath(String conversationId,
			int createAt) {
		ConversationLocalProfile profile = getConversationProfile(
				conversationId, false);
		if (profile.drafts == null)
			return null;
		ConversationDraft draft = profile.drafts.get(createAt);
		if (draft.attachment != null && draft.attachment.hasPath()) {
			return ApplicationProfileContext.PROFILE_ROOT_PATH
					+ draft.attachment.getPath();
		}
		return null;
	}

	/**
	 * The attachment file must be deleted first; if that fails an IOException is thrown and the
	 * draft stays. The conversation profile is dropped once it has no drafts, no unread count and
	 * no read markers.
	 */
	public void removeConversationDraft(String conversationId, int createAt)
			throws IOException {
		ConversationLocalProfile profile = getConversationProfile(
				conversationId, false);
		ConversationDraft draft = profile.drafts.get(createAt);
		if (draft.attachment != null && !apc.removeAttachment(draft.attachment))
			throw new IOException("File Can Not Delete");
		profile.drafts.remove(createAt);
		// 删除对话中无数据，撤出trunk
		if (profile.drafts.isEmpty() && profile.getUnread() == 0
				&& (profile.readedSpeech == null || profile.readedSpeech.isEmpty())) {
			apc.userProfile.conversationProfiles.remove(conversationId);
		}
		apc.saveUserProfile();
	}

	/**
	 * Forces the profile into the map so the count is stored.
	 */
	public void setUnread(String conversationId, int num) {
		ConversationLocalProfile profile = getConversationProfile(conversationId, true);
		profile.setUnread(num);
		try {
			apc.saveUserProfile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An unknown conversation reports the unread value of a fresh profile.
	 */
	public int getUnread(String conversationId) {
		ConversationLocalProfile profile = getConversationProfile(
				conversationId, false);
		return profile.getUnread();
	}

	/*
	 * 记录消息是否已阅读
	 */
	public void readSpeech(String conversationId, String SpeechId,
			java.util.Date speechTime) {
		// Stores the speech time in seconds and keeps at most 20 entries, evicting the oldest by
		// unsigned time. Example: a 21st entry evicts the smallest time.
		ConversationLocalProfile profile = getConversationProfile(conversationId, true);
		Map<String, Integer> habit = profile.readedSpeech;
		if (habit == null) {
			profile.readedSpeech = new HashMap<String, Integer>();
			habit = profile.readedSpeech;
		}
		habit.put(SpeechId, (int) (speechTime.getTime() / 1000));
		while (habit.size() > 20) {
			long min = Long.MAX_VALUE;
			String key = null;
			for (Map.Entry<String, Integer> entry : habit.entrySet()) {
				long value = 0xFFFFFFFFl & entry.getValue();
				if (value < min) {
					min = value;
					key = entry.getKey();
				}
			}
			habit.remove(key);
		}
		try {
			apc.saveUserProfile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 判断阅读的消息是否已阅读
	 */
	public boolean isReadedSpeech(String conversationId, String SpeechId, java.util.Date speechTime) {
		// A speech counts as read if its id is recorded, or if it is older than the oldest kept
		// time, since readSpeech evicts the oldest first. Example: oldest kept 1000, speech at 999
		// s gives true. For an unknown conversation the new map sits on a detached profile and is
		// not stored.
		ConversationLocalProfile profile = getConversationProfile(
				conversationId, false);
		Map<String, Integer> habit = profile.readedSpeech;
		if (habit == null) {
			profile.readedSpeech = new HashMap<String, Integer>();
			habit = profile.readedSpeech;
		}
		if(habit.containsKey(SpeechId)) return true;
		if (!habit.isEmpty()) {
			long min = Long.MAX_VALUE;
			for (Map.Entry<String, Integer> entry : habit.entrySet()) {
				long value = 0xFFFFFFFFl & entry.getValue();
				if (value < min) {
					min = value;
				}
			}
			return (speechTime.getTime() / 1000) < min;
		}
		return false;
	}

	public long getDataSize() {
		return apc.getAllSize();
	}

	/**
	 * @return 返回释放磁盘空间的字节数
	 */
	public long removeData() {
		long former = apc.clearOthers();
		long allbefore = apc.getDataSize();
		if (apc.userProfile.channelProfiles != null)
			apc.userProfile.channelProfiles.clear();
		if (apc.userProfile.conversationProfiles != null)
			apc.userProfile.conversationProfiles.clear();
		try {
			apc.saveUserProfile();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		long bodyleft = apc.getDataSize();
		former += allbefore - bodyleft;
		former += apc.defrag();
		return former;
	}
}
