/*
 * Parses the first AIR argument as an int score and passes it to SevenSocial.setGlobalScore,
 * returning nothing.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.SevenSocial;

public class SetGlobalScoreFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        // Get all args
        String scoreString = getStringFromFREObject(args[0]);

        // Integer.parseInt throws NumberFormatException for text such as "12.5" or values beyond
        // int range, and nothing here catches it.
        int score = Integer.parseInt(scoreString);

        SevenSocial.setGlobalScore(score);

        return null;
    }

}
