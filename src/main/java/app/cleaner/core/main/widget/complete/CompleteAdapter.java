package app.cleaner.core.main.widget.complete;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applock.smartlock.protector.lock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the result screen's "more features" list. A tap opens that feature (in-app) and closes
 * the result screen.
 */
public class CompleteAdapter extends RecyclerView.Adapter<CompleteAdapter.Holder> {

    private final Context context;
    private List<CompleteDataFactory.Item> items = new ArrayList<>();

    public CompleteAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CompleteDataFactory.Item> items) {
        this.items = items != null ? items : new ArrayList<CompleteDataFactory.Item>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_rubbish_complete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final CompleteDataFactory.Item item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    private void open(CompleteDataFactory.Item item) {
        Intent intent = new Intent().setClassName(context, item.activityClass);
        intent.putExtra("KEY_IN_APP_OPEN", true);
        try {
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;
        final TextView button;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.complete_item_icon);
            title = view.findViewById(R.id.complete_item_title);
            description = view.findViewById(R.id.complete_item_description);
            button = view.findViewById(R.id.complete_item_button);
        }
    }
}
