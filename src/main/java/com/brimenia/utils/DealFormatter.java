package com.brimenia.utils;

import com.brimenia.BrimeniaApp;
import com.brimenia.Deal;
import com.brimenia.DealType;
import com.brimenia.R;

/**
 * Texts that describe a deal. getType reads the app's strings, so BrimeniaApp must be created.
 */
public class DealFormatter {

    /**
     * The deal type's title, the same one the deal screen's toolbar shows; "" for IGNORED.
     */
    public static String getType(Deal deal) {
        int resId;
        if (deal.getType() == DealType.ACADEMYMANAGER) resId = R.string.title_deal_academymanager;
        else if (deal.getType() == DealType.ARENAMANAGER) resId = R.string.title_deal_arenamanager;
        else if (deal.getType() == DealType.ARENARESERVATION) resId = R.string.title_deal_arenareservation;
        else if (deal.getType() == DealType.INFORMALMATCHORGANIZATION) resId = R.string.title_deal_informalmatchorganization;
        else if (deal.getType() == DealType.TRAININGSESSION) resId = R.string.title_deal_trainingsession;
        else return "";
        return BrimeniaApp.getContext().getString(resId);
    }

    /**
     * The deal's own description; "" when it has none.
     */
    public static String getDescription(Deal deal) {
        return deal.getSDescription() != null ? deal.getSDescription() : "";
    }
}
