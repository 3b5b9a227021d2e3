package com.briratec.djlw;

import android.support.v4.app.Fragment;

/**
 * Base of the three screens.
 */
public class BaseFragment extends Fragment {
}
