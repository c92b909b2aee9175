/*
 * Contract for swapping a view for a status layout and back.
 */
package com.ralravel.custom.loadhelp;

import android.view.View;

public interface IReplaceViewHelper {
      void showLayout(View view);

      void dismissView();

      View inflate(int layoutId);
}
