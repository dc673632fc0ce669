/*
 * Binds CarLiveFragment's three @Bind fields and routes clicks from seven views to its single
 * onClick. Each click listener is a DebouncingOnClickListener. bind must run after the fragment's
 * layout is inflated, because every view is required. unbind nulls only the three fields and
 * leaves the click listeners attached.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

public class CarLiveFragment$$ViewBinder<T extends CarLiveFragment> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{	
		View view;
		// findRequiredView throws if the id is absent from source. The description string names
		// the field and method that wanted it, for the error message.
		view = finder.findRequiredView(source, R.id.button_cheshi, "field 'button_cheshi' and method 'onClick'");
		target.button_cheshi = finder.castView(view, R.id.button_cheshi, "field 'button_cheshi'");
		// DebouncingOnClickListener swallows clicks that come in rapid succession, so a double tap
		// reaches target.onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);		
			}
		});
		
		
		view = finder.findRequiredView(source, R.id.title_right_text_release_question, "field 'mReleaseQuestion' and method 'onClick'");
		target.mReleaseQuestion = finder.castView(view, R.id.title_right_text_release_question, "field 'mReleaseQuestion'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);		
			}
		});
		
		
		view = finder.findRequiredView(source, R.id.button_xunche, "field 'button_xunche' and method 'onClick'");
		target.button_xunche = finder.castView(view, R.id.button_xunche, "field 'button_xunche'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);		
			}
		});
		
		
		// This view has only a click binding, so nothing is stored on the target and unbind has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.weizhangchaxun, "method 'onClick'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);		
			}
		});
		
		view = finder.findRequiredView(source, R.id.baozhilv, "method 'onClick'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);		
			}
		});
		
		view = finder.findRequiredView(source, R.id.yuedai, "method 'onClick'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);		
			}
		});
		
		view = finder.findRequiredView(source, R.id.xianqian, "method 'onClick'");
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onClick(view);		
			}
		});
		
	}

	/**
	 * Called with the target after its views are gone. Clearing the fields keeps the fragment from
	 * holding views it no longer shows.
	 */
	@Override
	public void unbind(T target)
	{
		target.button_cheshi = null;
		target.mReleaseQuestion = null;
		target.button_xunche = null;
	}
	
}
