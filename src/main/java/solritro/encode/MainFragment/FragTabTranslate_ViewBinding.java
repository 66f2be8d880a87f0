/*
 * Fills a FragTabTranslate's view fields and language arrays from an inflated view, and clears the
 * view fields again on unbind. The constructor finds each id under source and casts it to the
 * field's type, then loads four string arrays from the source context's resources. unbind can
 * succeed once; a second call throws IllegalStateException because target has already been
 * cleared.
 */
package solritro.encode.MainFragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solritro.encode.customview.CircleButton;

public class FragTabTranslate_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as released.
   */
  private FragTabTranslate target;

  @UiThread
  public FragTabTranslate_ViewBinding(FragTabTranslate target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.probar = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.progressBar, "field 'probar'", ProgressBar.class);
    target.layout_result_tran = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.layout_result_translate, "field 'layout_result_tran'", LinearLayout.class);
    target.btntranslate = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.btn_translate, "field 'btntranslate'", CircleButton.class);
    target.editInput = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.result_text_field, "field 'editInput'", EditText.class);
    target.txtCountryOutput = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.txt_country2, "field 'txtCountryOutput'", TextView.class);
    target.txtOutput = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.txt_nd2, "field 'txtOutput'", TextView.class);
    target.rev_translate = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.rev_translate, "field 'rev_translate'", RecyclerView.class);
    target.spinnerlanguage1 = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.spinner1, "field 'spinnerlanguage1'", Spinner.class);
    target.spinnerlanguage2 = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.spinner2, "field 'spinnerlanguage2'", Spinner.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    target.btn_voiceDetectlanguage = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.btn_voiceInput, "field 'btn_voiceDetectlanguage'", ImageView.class);
    target.layout_transla = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.layout_transla, "field 'layout_transla'", LinearLayout.class);
    target.layout_detectlanguage = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.layout_detectlanguage, "field 'layout_detectlanguage'", LinearLayout.class);
    target.layout_parent_lvh = Utils.findRequiredViewAsType(source, solritro.encode.smartvoicecontrol.R.id.layout_parent_lv_history, "field 'layout_parent_lvh'", LinearLayout.class);

    // The arrays come from the view's context resources. unbind clears only the view fields and
    // leaves these four arrays set.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Two name and id pairs are loaded: languages_name with languages_id, and the _2 variants with
    // each other.
    target.arr_namelanguage = res.getStringArray(solritro.encode.smartvoicecontrol.R.array.languages_name);
    target.arr_namelanguage_2 = res.getStringArray(solritro.encode.smartvoicecontrol.R.array.languages_name_2);
    target.arr_idlanguage = res.getStringArray(solritro.encode.smartvoicecontrol.R.array.languages_id);
    target.arr_idlanguage_2 = res.getStringArray(solritro.encode.smartvoicecontrol.R.array.languages_id_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be nulled before the fields are cleared.
    FragTabTranslate target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view hierarchy be collected while the fragment
    // object itself lives on.
    target.probar = null;
    target.layout_result_tran = null;
    target.btntranslate = null;
    target.editInput = null;
    target.txtCountryOutput = null;
    target.txtOutput = null;
    target.rev_translate = null;
    target.spinnerlanguage1 = null;
    target.spinnerlanguage2 = null;
    target.btn_delete = null;
    target.btn_voiceDetectlanguage = null;
    target.layout_transla = null;
    target.layout_detectlanguage = null;
    target.layout_parent_lvh = null;
  }
}
