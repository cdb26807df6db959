/*
 * Inflates a four-tab bottom bar through data binding into this ConstraintLayout and gathers each
 * tab's container, icon and label into three parallel arrays. Each constructor calls initViews,
 * which tags every container with its Integer index 0–3.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ViewBottomNavifationBinding;

public class BottomNavigationView extends ConstraintLayout {

    public ViewBottomNavifationBinding binding;
    public RelativeLayout[] tabs;
    public ImageView[] tabIcons;
    public TextView[] tabLabels;

    public BottomNavigationView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_bottom_navifation,this,true);
        // All three arrays use the same order, so index i means the same tab in each.
        tabs = new RelativeLayout[]{binding.firstTabLayout,binding.secondTabLayout,binding.thirdTabLayout,binding.fourthTabLayout};
        tabIcons = new ImageView[]{binding.firstTabIcon,binding.secondTabIcon,binding.thirdTabIcon,binding.fourthTabIcon};
        tabLabels = new TextView[]{binding.firstTabLabel,binding.secondTabLabel,binding.thirdTabLabel,binding.fourthTabLabel};

        for(int i=0;i<tabs.length;i++){
            tabs[i].setTag(i);
        }
    }

    /**
     * Returns the internal array itself, so changes to its elements are seen here.
     */
    public RelativeLayout[] getTabs(){
        return tabs;
    }

}
