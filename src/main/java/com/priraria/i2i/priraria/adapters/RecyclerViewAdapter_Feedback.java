/*
 * Shows feedback questions, each with a rating bar, and keeps the chosen rating on the question's
 * GetSet as text. Binding fills the question number, text and id, then sets the bar from the
 * stored score. A rating change writes back through Set_Rating. The getter methods let callers
 * read ids and ratings by index afterwards.
 */
package com.priraria.i2i.priraria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priraria.i2i.priraria.GetSet.GetSet;
import com.priraria.i2i.priraria.R;

import java.util.List;

public class RecyclerViewAdapter_Feedback extends RecyclerView.Adapter<RecyclerViewAdapter_Feedback.RecyclerViewHolders> {
    private List<GetSet> QuestionList;

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView questionno;
        public TextView question;
        public TextView questionid;
        public RatingBar RatingBar_ratebean;

        public RecyclerViewHolders(View view) {
            super(view);

            questionno = (TextView) view.findViewById(R.id.textview_questionno);
            question = (TextView) view.findViewById(R.id.textview_questionname);
            questionid = (TextView) view.findViewById(R.id.textview_qid);
            RatingBar_ratebean = (RatingBar) view.findViewById(R.id.ratingbar_feedback);

        }
    }


    public RecyclerViewAdapter_Feedback(List<GetSet> questionList) {
        QuestionList = questionList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row layout's own root layout params are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feedback, null);
        return new RecyclerViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {
        final GetSet getSet = QuestionList.get(position);
        holder.question.setText(getSet.getFB_Question());
        holder.questionno.setText(getSet.getFB_QuestionNo());
        holder.questionid.setText(getSet.getFB_QuestionID());

        // Each bind replaces the listener from the view's previous row with one bound to this
        // position. The bar shows this item's stored rating, set while no listener is attached.
        holder.RatingBar_ratebean.setOnRatingBarChangeListener(null);
        // A null score shows as 0. Any other stored text must parse as a float, such as "3.5", or
        // binding throws.
        holder.RatingBar_ratebean.setRating(getSet.getFB_QuestionScore() == null ? 0 : Float.parseFloat(getSet.getFB_QuestionScore()));
        holder.RatingBar_ratebean.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                // position is the bind-time index captured by this listener.
                Set_Rating(position , rating);
            }
        });
    }

    @Override
    public int getItemCount() {
        return QuestionList.size();
    }

    /**
     * Stores the rating as text, so 4.0f becomes "4.0", which the parseFloat call in
     * onBindViewHolder reads back.
     */
    public void Set_Rating(int index ,float rating) {
            QuestionList.get(index).setFB_QuestionScore(""+rating);
    }

    public String Get_Sring_QuestionID(int index){
        return "" + QuestionList.get(index).getFB_QuestionID();
    }

    /**
     * When no rating is stored, this returns the text "null".
     */
    public String Get_Rating(int index){
        return "" + QuestionList.get(index).getFB_QuestionScore();
    }

    /**
     * Returns the same value as Get_Sring_QuestionID, and the next method returns the same value
     * as Get_Rating.
     */
    public String Get_Sring_ProductID(int index) {
        return "" + QuestionList.get(index).getFB_QuestionID();
    }

    public String Get_Sring_ProductCount(int index) {
        return "" + QuestionList.get(index).getFB_QuestionScore();
    }

    public Object getItem(int arg0) {
        return QuestionList.get(arg0);
    }

    /**
     * The index is used as the id.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

}
