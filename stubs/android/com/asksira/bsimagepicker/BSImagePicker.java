/*
 * Stub: stands in for the bottom-sheet image picker, which no registry serves. It lists the image
 * files of the shared Pictures folder; a tap hands the host activity a content Uri of the file
 * from the FileProvider authority given to the Builder.
 */
package com.asksira.bsimagepicker;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BSImagePicker extends BottomSheetDialogFragment {

    public interface OnSingleImageSelectedListener {
        void onSingleImageSelected(android.net.Uri imageUri);
    }

    private String authority;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<File> images = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<String> names = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|gif|bmp)")) {
                images.add(file);
                names.add(file.getName());
            }
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((OnSingleImageSelectedListener) getActivity()).onSingleImageSelected(
                        FileProvider.getUriForFile(getContext(), authority, images.get(position)));
                dismiss();
            }
        });
        return list;
    }

    public static class Builder {
        private final String authority;

        public Builder(String authority) {
            this.authority = authority;
        }

        /** An option of the full picker; this one has a single list, so it changes nothing. */
        public Builder a() {
            return this;
        }

        /** An option of the full picker; this one has a single list, so it changes nothing. */
        public Builder b() {
            return this;
        }

        public BSImagePicker build() {
            BSImagePicker picker = new BSImagePicker();
            picker.authority = authority;
            return picker;
        }
    }
}
