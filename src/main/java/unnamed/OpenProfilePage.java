/*
 * UI event asking to open the profile page for one user, compared by that user's info.
 */
package unnamed;

public final class OpenProfilePage implements UiEvent {

	public final UserInfo userInfo;

	static {
		UserInfo.Companion companion = UserInfo.Companion;
	}

	public OpenProfilePage(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if(other instanceof OpenProfilePage) {
				OpenProfilePage otherData = (OpenProfilePage)other;
				// userInfo is dereferenced in equals and in hashCode, so it must be non-null.
				if(userInfo.equals(otherData.userInfo)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return userInfo.hashCode();
	}

	@Override
	public final String toString() {
		return "OpenProfilePage(userInfo=" + userInfo + ")";
	}

}
