package com.Belvozo.common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Singleton Class holding Typeface objects
 */
public class SMCFontSingleton
{

    /** The singleton */
    private static SMCFontSingleton singleton;

    /**
     * Gets an instance of the font singleton
     * 
     * @param context
     * @return SMCFontSingleton
     */
    public static SMCFontSingleton getInstance(Context context)
    {
        // Check if we already have instantiated a SMCFontSingleton instance
        if (singleton == null)
        {
            // Fonts are loaded from assets only on the first call. Later calls ignore the context
            // and return the cached instance.
            singleton = new SMCFontSingleton();
            // Asset names must match the files under assets/fonts exactly, spaces included.
            // Typeface.createFromAsset throws if a file is missing.
            singleton.canaroLightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Type Foundry - Canaro Light.otf");
            singleton.canaroMediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Type Foundry - Canaro Medium.otf");
            singleton.canaroBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Type Foundry - Canaro Bold.otf");
            singleton.canaroSemiBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Type Foundry - Canaro SemiBold.otf");
            singleton.canaroBookTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Type Foundry - Canaro Book.otf");

            return singleton;
        }
        else
        {
            return singleton;
        }
    }
    /** Canaro Light Font */
    private Typeface canaroLightTypeface;

    /** Canaro Medium Font */
    private Typeface canaroMediumTypeface;

    /** Canaro Bold Font */
    private Typeface canaroBoldTypeface;

    /** Canaro SemiBold Font */
    private Typeface canaroSemiBoldTypeface;

    /** Canaro Book Font */
    private Typeface canaroBookTypeface;

    /**
     * @return Canaro Light TypeFace
     */
    public Typeface getCanaroLightTypeface()
    {
        // All five typefaces are set together in getInstance, so an instance obtained from it
        // never returns null here.
        return canaroLightTypeface;
    }

    /**
     * @return Canaro Medium TypeFace
     */
    public Typeface getCanaroMediumTypeface()
    {
        return canaroMediumTypeface;
    }

    /**
     * @return Canaro Bold TypeFace
     */
    public Typeface getCanaroBoldTypeface()
    {
        return canaroBoldTypeface;
    }

    /**
     * @return Canaro SemiBold TypeFace
     */
    public Typeface getCanaroSemiBoldTypeface()
    {
        return canaroSemiBoldTypeface;
    }

    /**
     * @return Canaro Book TypeFace
     */
    public Typeface getCanaroBookTypeface()
    {
        return canaroBookTypeface;
    }

}
