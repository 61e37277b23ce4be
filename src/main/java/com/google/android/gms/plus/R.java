package com.google.android.gms.plus;

import com.belvilio.UnlockR;

public final class R
{
	public static final class drawable
	{
        public static final int ic_plusone_medium_off_client = UnlockR.drawable.ic_plusone_medium_off_client;
        public static final int ic_plusone_small_off_client =UnlockR.drawable.ic_plusone_small_off_client;
        public static final int ic_plusone_standard_off_client =UnlockR.drawable.ic_plusone_standard_off_client;
        public static final int ic_plusone_tall_off_client =UnlockR.drawable.ic_plusone_tall_off_client;
    }
}
