/*
 * Asks an AddressPresenter for data at creation, shows the addresses with a MyBaseAdapter over
 * addressList and handles list and edit taps. It listens on EventBus for ShopAddressEvent,
 * registering in onCreate and unregistering in onDestroy.
 */
package com.syvavel.shop.ui.address;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * The user's delivery addresses. Opened from an order ("ispay"), tapping an address hands it back
 * to the order (ShopAddressEvent type 2) and closes the list; otherwise it opens the address for
 * editing. The list reloads whenever an address was added, changed or deleted (type 1).
 */
@Route(path = "/shop/addressActivity")
public class AddressActivity extends BaseActivity {

    ImageView imDefl;
    GifImageView iv_loaing;
    View rl_grop;
    MyBaseAdapter<Address> myBaseAdapter;
    /**
     * The adapter is built on this same list object, so rows follow changes made to it once
     * notifyDataSetChanged is called; after a setList the adapter reads the new list instead.
     */
    List<Address> addressList = new ArrayList<>();
    AddressPresenter presenter;
    boolean isPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // A missing extra means false, so the list opens in edit mode.
        isPay = getIntent().getBooleanExtra("ispay", false);
        imDefl = (ImageView) findViewById(R.id.im_defl);
        iv_loaing = (GifImageView) findViewById(R.id.iv_loaing);
        rl_grop = findViewById(R.id.rl_grop);
        ListView myList = (ListView) findViewById(R.id.my_list);

        myBaseAdapter = new MyBaseAdapter<Address>(this, R.layout.item_address, addressList) {
            @Override
            protected void initialData(int position, View itemView, ViewGroup parent) {
                // Rows read from the adapter's current list, not from addressList, so they stay
                // correct after setList.
                final Address address = getList().get(position);
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(address.getShrName());
                ((TextView) itemView.findViewById(R.id.tv_phone)).setText(address.getShrPhone());
                ((TextView) itemView.findViewById(R.id.tv_address)).setText(address.getProvince() + address.getCity()
                        + address.getArea() + address.getAddress());
                // The default tag shows only when getDefaultYn() is 1; it is set on every bind
                // because rows are recycled.
                itemView.findViewById(R.id.tv_state).setVisibility(address.getDefaultYn() == 1 ? View.VISIBLE : View.GONE);
                // A new listener is set on each bind, so a recycled row edits the address it now
                // shows.
                itemView.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().toAddAddressActivity(AddressActivity.this, false, address);
                    }
                });
            }
        };
        myList.setAdapter(myBaseAdapter);
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's list, so the tapped row and the address
                // match.
                Address address = myBaseAdapter.getList().get(position);
                if (isPay) {
                    // This activity also receives the type 2 event it posts, and onEventMainAdmin
                    // ignores it.
                    EventBus.getDefault().post(new ShopAddressEvent(2, address));
                    finish();
                } else {
                    AppManager.getInstance().toAddAddressActivity(AddressActivity.this, false, address);
                }
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null opens the editor on a new address.
                AppManager.getInstance().toAddAddressActivity(AddressActivity.this, false, null);
            }
        });

        // The check stops a second registration from throwing, since EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new AddressPresenter(this);
        // Both presenter calls start at creation; the address list is loaded again on each type 1
        // event.
        presenter.getDistrictsNo();
        presenter.getAddressNet();
    }

    /**
     * Delivered on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainAdmin(ShopAddressEvent event) {
        if (event.getType() == 1) {
            presenter.getAddressNet();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
