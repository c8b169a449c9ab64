/*
 * Shows deals in a RecyclerView where every row inflates one layout that holds five deal
 * sub-views, one per deal type. onBindViewHolder hides all five, then reveals and binds the
 * sub-view for the deal's type, so a recycled row never keeps a previous deal's view. A deal of
 * any other type leaves the row with every sub-view hidden. updateDeals swaps the list and redraws
 * every row.
 */
package com.brimenia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Deal;
import com.brimenia.DealType;
import com.brimenia.R;
import com.brimenia.views.deallist.AcademyManagerDealView;
import com.brimenia.views.deallist.ArenaManagerDealView;
import com.brimenia.views.deallist.ArenaReservationDealView;
import com.brimenia.views.deallist.InformalMatchOrganizationDealView;
import com.brimenia.views.deallist.TrainingSessionDealView;

import java.util.ArrayList;

public class MyDealsAdapter extends RecyclerView.Adapter<MyDealsAdapter.ViewHolder> {
    private ArrayList<Deal> deals = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View viewIn) {
            super(viewIn);
            view = viewIn;
        }
    }

    /**
     * One layout serves every deal type, so viewType is not consulted.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deallist, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Deal deal = deals.get(position);

        // First hide all
        holder.view.findViewById(R.id.deallist_academymanager).setVisibility(View.GONE);
        holder.view.findViewById(R.id.deallist_arenamanager).setVisibility(View.GONE);
        holder.view.findViewById(R.id.deallist_arenareservation).setVisibility(View.GONE);
        holder.view.findViewById(R.id.deallist_informalmatchorganization).setVisibility(View.GONE);
        holder.view.findViewById(R.id.deallist_trainingsession).setVisibility(View.GONE);

        // A deal has a single type, so at most one of the following blocks reveals a sub-view.
        // Each block assigns the found view to the class that the layout must declare for that id.
        if (deal.getType() == DealType.ACADEMYMANAGER) {
            AcademyManagerDealView dealAcademyManager = holder.view.findViewById(R.id.deallist_academymanager);
            dealAcademyManager.setVisibility(View.VISIBLE);
            dealAcademyManager.bindDeal(deal);
        } else if (deal.getType() == DealType.ARENAMANAGER) {
            ArenaManagerDealView dealArenaManager = holder.view.findViewById(R.id.deallist_arenamanager);
            dealArenaManager.setVisibility(View.VISIBLE);
            dealArenaManager.bindDeal(deal);
        } else if (deal.getType() == DealType.ARENARESERVATION) {
            ArenaReservationDealView dealArenaReservation = holder.view.findViewById(R.id.deallist_arenareservation);
            dealArenaReservation.setVisibility(View.VISIBLE);
            dealArenaReservation.bindDeal(deal);
        }

        if (deal.getType() == DealType.INFORMALMATCHORGANIZATION) {
            InformalMatchOrganizationDealView dealMatchOrganization = holder.view.findViewById(R.id.deallist_informalmatchorganization);
            dealMatchOrganization.setVisibility(View.VISIBLE);
            dealMatchOrganization.bindDeal(deal);
        }

        if (deal.getType() == DealType.TRAININGSESSION) {
            TrainingSessionDealView dealTrainingSession = holder.view.findViewById(R.id.deallist_trainingsession);
            dealTrainingSession.setVisibility(View.VISIBLE);
            dealTrainingSession.bindDeal(deal);
        }
    }

    /**
     * Swaps the list reference and redraws every row, since no finer change information is given.
     */
    public void updateDeals(ArrayList<Deal> newDeals) {
        deals = newDeals;
        notifyDataSetChanged();
    }

    /**
     * Row ids are hash codes of the deal ids.
     */
    @Override
    public long getItemId(int position) {
        return deals.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    /**
     * Keeps the given list by reference; getItemCount reads it, so it must not be null.
     */
    public MyDealsAdapter(ArrayList<Deal> dealsIn) {
        deals = dealsIn;
    }
}
