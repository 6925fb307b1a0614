/*
 * Takes an achievement ID and a Facebook URL as the first two AIR string arguments, wraps them in
 * SevenSocialAchievementsSettings and passes that to SevenSocial.unlockAchievement; no result or
 * event is produced here.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialAchievementsSettings;

public class UnlockAchievementFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        // Get all args
        String achievementId = getStringFromFREObject(args[0]);
        // A call with fewer than two arguments throws ArrayIndexOutOfBoundsException before
        // anything is unlocked.
        String facebookUrl = getStringFromFREObject(args[1]);

        SevenSocialAchievementsSettings lSevenSocialSettings = new SevenSocialAchievementsSettings(achievementId, facebookUrl);

        SevenSocial.unlockAchievement(lSevenSocialSettings);

        return null;
    }

}
