package com.google.android.material.snackbar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.ads2.FakeInterstitialAds;
import app.files.ConvertedFilesAdapter;
import app.files.TextFilesAdapter;
import app.files2.FileMenuListener;
import app.model.ConvertedFileItem;
import app.model.TextFileItem;

import henry.custom.ads.FullScreenAdActivity;
import henry.text.reader.R;

import util.ColorParser;

/**
 * Row and button clicks: type 1 opens the full-screen ad's link, type 2 shares a converted file,
 * type 3 opens the popup menu of a text file.
 */
public final class a_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(Object b, Object c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            case 1: {
                String link = ((FakeInterstitialAds) this.c).redirectLink;
                if (link != null) {
                    try {
                        ((FullScreenAdActivity) this.b).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 2:
                ColorParser.shareFile(((ConvertedFilesAdapter) this.b).activity, ((ConvertedFileItem) this.c).path);
                return;
            default: {
                TextFilesAdapter adapter = (TextFilesAdapter) this.b;
                PopupMenu popupMenu = new PopupMenu(adapter.activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.text_file_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new FileMenuListener(adapter.searchFilter.fragment, (TextFileItem) this.c));
                popupMenu.show();
                return;
            }
        }
    }
}
