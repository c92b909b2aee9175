package com.ralravel.storge;

import com.ralravel.model.protobuf.composite.nano.Content;
import com.ralravel.model.protobuf.composite.nano.Sense;
import com.ralravel.model.protobuf.plain.nano.PhotoDescription;
import com.ralravel.model.protobuf.plain.nano.SoundDescription;
import com.ralravel.model.protobuf.plain.nano.VideoDescription;
import com.ralravel.model.protobuf.storge.nano.Attachment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalSenseAccessor {
	/**
	 * Draft being edited; attachTxt, attachSound, the unattach methods and the setters dereference
	 * it without a null check, so attachPhoto or attachVideo (which create it) or an outside
	 * assignment must come first.
	 */
	public com.ralravel.model.protobuf.composite.nano.Sense backImpl;
	private UserProfileManagement upm = UserProfileManagement.getInstance();

	/**
	 * One array per attachPhoto call, in call order; only element 0 of each array is read, for its
	 * path, its id and the order of ids sent by generateSenseToCreate.
	 */
	private List<Attachment[]> photoAttachments;
	private Attachment soundAttachment;
	private Attachment videoAttachment;
	private Attachment videoCoverAttachment;

	private static final int MediaType_Mutex_Video = ((int)1 << 2) - 1;

	public LocalSenseAccessor() {
		photoAttachments = new ArrayList<Attachment[]>();
	}

	public void attachTxt(String txt) {
		if (backImpl.content == null)
			backImpl.content = new com.ralravel.model.protobuf.composite.nano.Content();

		backImpl.content.setTxt(txt);
	}

	public void unattachTxt() {
		if (null != backImpl.content) backImpl.content.clearTxt();
	}

	public void setPhotoAttachments(Attachment[] photoAttachments) {
		this.photoAttachments.add(photoAttachments);
		String photoPath = "";
		if (!"".equals(backImpl.content.photo.getPhoto())) photoPath = backImpl.content.photo.getPhoto() + ",";
		backImpl.content.photo.setPhoto(photoPath + "file://" + ApplicationProfileContext.PROFILE_ROOT_PATH + photoAttachments[0].getPath());
	}

	public List<Attachment[]> getPhotoAttachment() {
		return this.photoAttachments;
	}

	public String attachPhoto(String filePath, InputStream inputStream) {
		if (backImpl == null) backImpl = new Sense();

		if (backImpl.content == null)
			backImpl.content = new com.ralravel.model.protobuf.composite.nano.Content();

		if (backImpl.content.photo == null)
			backImpl.content.photo = new PhotoDescription();
		backImpl.content.setMediaType(backImpl.content.getMediaType() | (int)1);

		Attachment[] atts = upm.recordLocalSenseAttachment(this, filePath, inputStream);
		setPhotoAttachments(atts);
		// Returns the stored path of the first recorded attachment, not the caller's filePath.
		return atts[0].getPath();
	}

	/**
	 * Drops every comma-separated entry containing fileName, and removes the attachment with
	 * photoId once for each match. On the last entry, the photo description is cleared, so
	 * afterwards only the path string survives, rebuilt with a trailing comma.
	 */
	public void unattachPhoto(String fileName, String photoId) {
		if (backImpl.content != null && backImpl.content.photo != null) {
			String photo = backImpl.content.photo.getPhoto();
			String temPhoto = photo.substring(0, photo.length());
			String newPhoto = "";
			String[] photos = temPhoto.split(",");
			for(int i = 0; i < photos.length; i++) {
				// Matching is by substring, so a fileName contained in several paths drops all of
				// them; the list is scanned backwards so remove(k) does not shift entries still to
				// be checked.
				if (photos[i].contains(fileName)) {
					upm.removeLocalSenseAttachment(this, photoId);
					for (int k = photoAttachments.size() - 1; k >= 0; k--)
						if (photoAttachments.get(k)[0].getId().contains(photoId)) photoAttachments.remove(k);
				}
				else newPhoto = newPhoto + photos[i] + ",";

				if (i == (photos.length - 1)) {
					backImpl.content.photo.clear();
				}
			}
			backImpl.content.photo.setPhoto(newPhoto);
			// The photo bit is cleared only when no attachment arrays remain, whatever is left in
			// the path string.
			if (photoAttachments.isEmpty())
				backImpl.content.setMediaType(backImpl.content.getMediaType() & ~((int)1));
		}
	}

	public void setSoundAttachment(Attachment soundAttachment) {
		this.soundAttachment = soundAttachment;
		backImpl.content.sound.setSrc("file://" + ApplicationProfileContext.PROFILE_ROOT_PATH + soundAttachment.getPath());
	}

	public Attachment getSoundAttachment() {
		return soundAttachment;
	}

	public void attachSound(String path, long duration, InputStream inputStream) {
		if (null == backImpl.content)
			backImpl.content = new com.ralravel.model.protobuf.composite.nano.Content();

		if (null == backImpl.content.sound)
			backImpl.content.sound = new SoundDescription();

		// A second sound replaces the first: with the bit already set the old record is removed
		// through upm, otherwise the bit is set.
		if ((backImpl.content.getMediaType() & (1 << 1)) == (1 << 1))
			upm.removeLocalSenseAttachment(this, soundAttachment.getId());
		else
			backImpl.content.setMediaType((1 << 1) | backImpl.content.getMediaType());

		Attachment att = upm.recordLocalSenseAttachment(this, path, inputStream)[0];
		setSoundAttachment(att);
		backImpl.content.sound.setDuration((int)duration);
		backImpl.content.sound.setRecordAt((int)(System.currentTimeMillis() / 1000));
	}

	public void unattachSound() {
		if (null != backImpl.content && null != backImpl.content.sound) {

			backImpl.content.setMediaType(backImpl.content.getMediaType() & (int)~(1 << 1));
			upm.removeLocalSenseAttachment(this, soundAttachment.getId());
			soundAttachment = null;
			backImpl.content.sound.clear();
		}
	}

	public void setVideoAttachment(Attachment videoAttachment) {
		this.videoAttachment = videoAttachment;
		backImpl.content.video.setSrc("file://" + ApplicationProfileContext.PROFILE_ROOT_PATH + videoAttachment.getPath());
	}

	public Attachment getVideoAttachment() {
		return videoAttachment;
	}

	public void setVideoCoverAttachment(Attachment videoCoverAttachment) {
		this.videoCoverAttachment = videoCoverAttachment;
		backImpl.content.video.setCover("file://" + ApplicationProfileContext.PROFILE_ROOT_PATH + videoCoverAttachment.getPath());
	}

	public Attachment getVideoCoverAttachment() {
		return videoCoverAttachment;
	}

	public void attachVideo(String videoPath, String videoCoverPath, long duration, InputStream videoInputStream, InputStream coverInputStream) {
		if (null == backImpl) backImpl = new Sense();
		if (null == backImpl.content) backImpl.content = new com.ralravel.model.protobuf.composite.nano.Content();
		if (null == backImpl.content.video) backImpl.content.video = new VideoDescription();

		// As with sound, a new video replaces the old one, and both the video record and its cover
		// record are removed before the new pair is recorded.
		if ((backImpl.content.getMediaType() & (1 << 2)) == (1 << 2)) {
			upm.removeLocalSenseAttachment(this, videoAttachment.getId());
			upm.removeLocalSenseAttachment(this, videoCoverAttachment.getId());
		} else
			backImpl.content.setMediaType((1 << 2) | backImpl.content.getMediaType());

		Attachment att = upm.recordLocalSenseAttachment(this, videoPath, videoInputStream)[0];
		setVideoAttachment(att);

		att = upm.recordLocalSenseAttachment(this, videoCoverPath, coverInputStream)[0];
		setVideoCoverAttachment(att);

		backImpl.content.video.setDuration((int)duration);
	}

	public void unattachVideo() {
		if (null != backImpl.content && null != backImpl.content.video) {
			backImpl.content.setMediaType(backImpl.content.getMediaType() & (int)~(1 << 2));
			upm.removeLocalSenseAttachment(this, videoAttachment.getId());
			upm.removeLocalSenseAttachment(this, videoCoverAttachment.getId());

			videoAttachment = null;
			videoCoverAttachment = null;
			backImpl.content.video.clear();
		}
	}

	public boolean hasAttachments() {
		return backImpl.content.getMediaType() != 0;
	}

	/**
	 * Returns the channel's allowed types narrowed by the draft. A channel mask with bit 31 set
	 * becomes Integer.MAX_VALUE, allowing every lower bit. A nonzero finite also removes types
	 * already present. Then video in the draft removes photo and sound, while photo or sound
	 * removes video. Example: channel 7, content 1, finite 0 gives 7 & ~4 = 3; finite 1 gives 6 &
	 * ~4 = 2, so only sound.
	 */
	public int getFiniteMediaType(int finite) {
		int channelMediaType = backImpl.channel.channelConfig.getMediaType();
		int contentMediaType = backImpl.content.getMediaType();
		if ((channelMediaType & (1 << 31)) == (1 << 31))
			channelMediaType = Integer.MAX_VALUE;
		if (finite != 0)
			channelMediaType = channelMediaType & (~contentMediaType);
		if ((contentMediaType & (1 << 2)) == (1 << 2))
			channelMediaType = channelMediaType & ~((1 << 2) - 1);
		else if ((contentMediaType & ((1 << 2) - 1)) != 0)
			channelMediaType = channelMediaType & ~(1 << 2);
		return channelMediaType;
	}

	public MediaTypeCapacity getMediaTypeCapacity() { return new MediaTypeCapacity(this); }
	public class MediaTypeCapacity {
		private final LocalSenseAccessor localSense;
		MediaTypeCapacity(LocalSenseAccessor LocalSense) { localSense = LocalSense; }

		public boolean hasAttachments() { return localSense.backImpl.content.getMediaType() != 0; }
		public boolean hasPhoto() { return (localSense.backImpl.content.getMediaType() & ((int)1)) == ((int)1); }
		public boolean hasSound() { return (localSense.backImpl.content.getMediaType() & (1 << 1)) == (1 << 1); }
		public boolean hasVideo() { return (localSense.backImpl.content.getMediaType() & (1 << 2)) == (1 << 2); }

		/**
		 * With conflictWithVideo true, finite is ~0, so an existing photo removes the photo bit
		 * and a further photo is refused; with false, more photos are allowed as long as no video
		 * is attached.
		 */
		public boolean canPostPhoto(boolean conflictWithVideo) { return (localSense.getFiniteMediaType(conflictWithVideo ? ~0 : 0 ) & ((int)1)) == ((int)1); }
		public boolean canPostSound() { return (localSense.getFiniteMediaType(1) & (1 << 1)) == (1 << 1); }
		public boolean canPostVideo() { return (localSense.getFiniteMediaType(2) & (1 << 2)) == (1 << 2); }
		/**
		 * Text counts only when it is not blank after trimming; any media bit alone is enough.
		 */
		public boolean canPostSense() { return localSense.backImpl.content.getMediaType() != 0 || (localSense.backImpl.content.hasTxt() && !localSense.backImpl.content.getTxt().trim().isEmpty()); }
	}

	public void startPost() {
		// Sets the sending flag before upm.recordLocalSense receives this accessor.
		backImpl.setIsSending(1);
		upm.recordLocalSense(this);
	}

	public Sense generateSenseToCreate() {
		Sense sense = null;
		try {
			sense = Sense.parseFrom(Sense.toByteArray(backImpl));
			sense.user = null;
			sense.channel = null;

			int mediaType = sense.content.getMediaType();
			if ((mediaType & (int)1) == (int)1) {
				String photoStr = "";
				// Joins ids with commas in attach order, e.g. ids p1 and p2 give "p1,p2" with no
				// trailing comma.
				for (int i = 0; i < photoAttachments.size(); i++) {
					if (i == (photoAttachments.size() - 1)) {
						photoStr = photoStr + photoAttachments.get(i)[0].getId();
					} else {
						photoStr = photoStr + photoAttachments.get(i)[0].getId() + ",";
					}
				}
				sense.content.photo.setPhoto(photoStr);
			}

			if ((mediaType & (1 << 1)) == (1 << 1))
				sense.content.sound.setSrc(soundAttachment.getId());

			if ((mediaType & (1 << 2)) == (1 << 2)) {
				sense.content.video.setSrc(videoAttachment.getId());
				sense.content.video.setCover(videoCoverAttachment.getId());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return sense;
	}
}
