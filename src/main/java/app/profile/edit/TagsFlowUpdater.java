/*
 * Coroutine step that rebuilds the fragment's tags flow layout. It removes every child, then
 * inflates one tag view per string, or one fallback label when the tag list is null or empty. k
 * makes a fresh instance bound to a completion, y makes one and runs m at once, and m does the
 * view work.
 */
package app.profile.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import app.core.R;
import app.core.ViewIds;
import app.util.AppUtilsKt;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import l0.q.k.a.h_2;
import l0.t.d.j;

@DebugMetadata(
    c = "com.alreria.android.pages.me.ProfileEditPage$updateTagsFlow$1",
    f = "ProfileEditPage.kt",
    l = {},
    m = "invokeSuspend"
)
public final class TagsFlowUpdater extends h_2 implements l0.t.c.p<Object, Object, Object> {
  public final ProfileEditPage fragment;
  public final List tags;

  @Override
  public final Object m(Object result) {
    // Rethrows any failure carried in the resumed result before any view is touched.
    AppUtilsKt.throwOnFailure(result);
    ViewGroup tagsFlow = (FlowLayout) this.fragment.findChildView(ViewIds.tagsFlow);
    if (tagsFlow != null) {
      tagsFlow.removeAllViews();
    }

    Collection tagCollection = this.tags;
    Iterable items;
    // A null or empty list still shows one tag, so the flow never ends up blank.
    if (tagCollection == null || tagCollection.isEmpty()) {
      items = AppUtilsKt.singletonList("无");
    } else {
      items = this.tags;
    }

    for (Object item : items) {
      String text = (String) item;
      // Inflated against the flow for its layout params but not attached; addView below attaches
      // it, and if the flow is missing the view is dropped.
      View tagView = LayoutInflater.from(this.fragment.Y()).inflate(2131558720, (FlowLayout) this.fragment.findChildView(ViewIds.tagsFlow), false);
      TextView textView = (TextView) tagView.findViewById(R.id.t);
      j.d(textView, "t");
      textView.setText(text);
      ViewGroup flow = (FlowLayout) this.fragment.findChildView(ViewIds.tagsFlow);
      if (flow != null) {
        flow.addView(tagView);
      }
    }

    return kotlin.Unit.INSTANCE;
  }

  @Override
  public final Object y(Object value, Object completionObject) {
    Continuation completion = (Continuation) completionObject;
    j.e(completion, "completion");
    return new TagsFlowUpdater(this.fragment, this.tags, completion).m(kotlin.Unit.INSTANCE);
  }

  public TagsFlowUpdater(ProfileEditPage fragment, List tags, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
    this.tags = tags;
  }

  @Override
  public final Continuation<kotlin.Unit> k(Object value, Continuation<?> completion) {
    j.e(completion, "completion");
    return (Continuation<kotlin.Unit>) (Continuation) new TagsFlowUpdater(this.fragment, this.tags, completion);
  }
}
