package xtarget;

import java.util.List;

/** xai.target.UserRecommendations: the recommended users module. */
public class UserRecommendations {
    public final List users;

    public UserRecommendations(String id, List users) { this.users = users; }
}
